/*
 * Invoked as a no-argument callback, this pops the current destination off the navigation back
 * stack.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

internal class CircleAttachmentNavigateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
