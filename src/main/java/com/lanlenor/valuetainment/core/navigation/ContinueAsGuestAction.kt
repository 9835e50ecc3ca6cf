/*
 * Runs the continue-as-guest callback first, then pushes the question screen onto the navigation
 * back stack.
 */
package com.lanlenor.valuetainment.core.navigation

import androidx.navigation.NavHostController

internal class ContinueAsGuestAction(private val continueAsGuestTapped: () -> Unit, private val navController: NavHostController):() -> Unit {
    override fun invoke() {
        continueAsGuestTapped()
        navController.navigate(NavScreens.QuestionScreenNav)
    }
}
