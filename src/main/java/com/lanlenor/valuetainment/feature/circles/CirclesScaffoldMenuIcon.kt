/*
 * Holds a reusable composable lambda that draws the circles drop-down menu icon from a painter
 * resource at a fixed 24 dp size, for any slot that takes a parameterless composable.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons

internal val CirclesScaffoldMenuIcon: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(MinnectIcons.circlesAdditionalDropDownMenu),
            contentDescription = "Menu Options",
            modifier = Modifier.size(24.dp)
        )
    }
