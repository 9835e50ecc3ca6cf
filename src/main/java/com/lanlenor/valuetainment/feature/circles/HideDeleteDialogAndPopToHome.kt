/*
 * Builds a callback that first clears the paid-circle delete confirmation flag, then pops the back
 * stack down to the circles home page without removing it.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

fun createHideDeleteDialogAndPopToHome(
    navController: NavHostController,
    showDeletePaidCircleConfirmation: MutableState<Boolean>
): () -> Unit {
    return {
        showDeletePaidCircleConfirmation.value = false
        navController.popBackStack<CirclesNavScreens.CirclesHomePage>(
            inclusive = false
        )
    }
}
