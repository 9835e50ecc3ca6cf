/*
 * Builds a callback that pops back to the circle chat page, keeping it, and only then clears the
 * confirmed-unsubscription flag. This is the reverse of the order used when returning home.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

fun createPopToCircleChatAndHideConfirmation(
    navController: NavHostController,
    showConfirmedUnSubscriptionSheet: MutableState<Boolean>
): () -> Unit {
    return {
        navController.popBackStack<CirclesNavScreens.CircleChatPage>(
            inclusive = false
        )
        showConfirmedUnSubscriptionSheet.value = false
    }
}
