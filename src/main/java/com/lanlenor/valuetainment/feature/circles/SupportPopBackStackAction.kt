/*
 * Back-navigation callback for the support screen: each call pops one entry off the navigation
 * back stack.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

internal class SupportPopBackStackAction(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
