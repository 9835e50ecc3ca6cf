/*
 * Composable slot lambda that draws the drawable resource id given at construction as an icon,
 * always labelled "Back button" for accessibility.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class CirclesScaffoldBackIcon(private val icon: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(icon), contentDescription = "Back button"
        )
    }
}
