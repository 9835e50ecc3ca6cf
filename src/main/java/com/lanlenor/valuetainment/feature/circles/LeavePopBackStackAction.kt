/*
 * Back-navigation callback for the leave screen: each call pops one entry off the navigation back
 * stack.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

internal class LeavePopBackStackAction(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
