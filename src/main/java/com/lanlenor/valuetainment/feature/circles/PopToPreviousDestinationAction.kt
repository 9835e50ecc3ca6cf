/*
 * Back callback that pops the current destination off the nav controller's back stack and ignores
 * the Boolean result.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

internal class PopToPreviousDestinationAction(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
