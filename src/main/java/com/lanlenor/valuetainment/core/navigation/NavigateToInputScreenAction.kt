/*
 * Each call navigates the held NavHostController to an InputScreen destination built from the
 * given question string.
 */
package com.lanlenor.valuetainment.core.navigation

import androidx.navigation.NavHostController

internal class NavigateToInputScreenAction(private val navController: NavHostController) :
    (String) -> Unit {
    override fun invoke(question: String) {
        navController.navigate(
            NavScreens.InputScreen(
                question
            )
        )
    }
}
