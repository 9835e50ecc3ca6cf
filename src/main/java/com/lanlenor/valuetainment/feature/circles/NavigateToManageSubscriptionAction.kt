/*
 * Builds a callback that navigates to the circles manage-subscription page, forwarding the circle
 * info page arguments string. Each call pushes a new destination.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

fun createNavigateToManageSubscriptionAction(
    navController: NavHostController,
    circleInfoPageArgs: String
): () -> Unit {
    return {
        navController.navigate(
            CirclesNavScreens.CirclesManageSubscriptionPage(circleInfoPageArgs))
    }
}
