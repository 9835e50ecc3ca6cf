/*
 * Function object that pops the top entry off the held NavHostController's back stack.
 */
package com.lanlenor.valuetainment.core.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
