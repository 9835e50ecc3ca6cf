/*
 * Callback that pops the top entry off the given controller's navigation back stack.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

internal class PopBackStack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
