/*
 * Callback that pops the current destination off the navigation back stack, and does nothing more.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

internal class NavigateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
