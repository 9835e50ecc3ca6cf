/*
 * Builds a callback that first clears the confirmed-unsubscription sheet flag, then pops the back
 * stack down to the circles home page, keeping that page on top.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

fun createHideConfirmationAndPopToHome(
    navController: NavHostController,
    showConfirmedUnSubscriptionSheet:
    MutableState<Boolean>
): () -> Unit {
    return {
        showConfirmedUnSubscriptionSheet.value = false
        navController.popBackStack<CirclesNavScreens.CirclesHomePage>(
            inclusive = false
        )
    }
}
