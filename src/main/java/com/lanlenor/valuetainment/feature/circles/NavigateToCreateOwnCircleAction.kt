/*
 * Builds a callback that navigates to the create-your-own-circle page, passing true as its first
 * argument and the circle info page arguments string unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

fun createNavigateToCreateOwnCircleAction(
    navController: NavHostController,
    circleInfoPageArgs: String
): () -> Unit {
    return {
        navController.navigate(CirclesNavScreens.CreateYourOwnCirclePage(true,
            circleInfoPageArgs
        ))
    }
}
