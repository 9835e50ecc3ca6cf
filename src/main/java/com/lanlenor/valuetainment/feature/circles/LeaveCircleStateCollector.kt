/*
 * Two FlowCollectors react to the LeaveCircleUIState stream in different ways. One toasts and
 * returns to circles home after leaving; the other flips Compose state flags after an unsubscribe.
 * Both toast on error and ignore every other state.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.circleinfo.LeaveCircleUIState

import kotlinx.coroutines.flow.FlowCollector

class LeaveCircleStateCollector(
    private val context: Context,
    private val successMessage: String,
    private val navController: NavHostController,
    private val errorMessage: String
) : FlowCollector<LeaveCircleUIState> {

    /**
     * Called for each emitted state on the collecting coroutine. A success shows the success toast
     * and then navigates.
     */
    override suspend fun emit(value: LeaveCircleUIState) {
        when (value) {

            is LeaveCircleUIState.Success -> {
                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                // If CirclesHomePage is not on the back stack, nothing is popped and the user
                // stays on the current screen.
                navController.popBackStack<CirclesNavScreens.CirclesHomePage>(
                    inclusive = false
                )
            }

            is LeaveCircleUIState.Error -> {
                // Errors only toast; there is no navigation, so the current screen remains for a
                // retry.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }

            else -> { }
        }
    }
}

/**
 * Collector for cancelling a paid subscription: success opens the confirmed-unsubscription sheet.
 */
internal class UnsubscribeCircleStateCollector(
    val context: Context,
    val errorMessage: String,
    val showConfirmedUnSubscriptionSheet: MutableState<Boolean>,
    val subscriptionCancelled: MutableState<Boolean>
) :
    FlowCollector<LeaveCircleUIState> {
    /**
     * Success sets both flags so the observing composition can react. Neither flag is reset here,
     * so clearing them is left to other callbacks.
     */
    override suspend fun emit(value: LeaveCircleUIState) {
        when (value) {
            is LeaveCircleUIState.Success -> {
                showConfirmedUnSubscriptionSheet.value = true
                subscriptionCancelled.value = true
            }

            is LeaveCircleUIState.Error -> {
                // No navigation happens on error, so the user stays where they are.
                Toast.makeText(
                    context,
                    errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {}
        }
    }
}
