package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.circleinfo.LeaveCircleUIState
import kotlinx.coroutines.flow.FlowCollector

internal class LeaveCircleStateCollector(
    val context: Context,
    val errorMessage: String,
    val showConfirmedUnSubscriptionSheet: MutableState<Boolean>,
    val subscriptionCancelled: MutableState<Boolean>
) :
    FlowCollector<LeaveCircleUIState> {
    override suspend fun emit(value: LeaveCircleUIState) {
        // Success both opens the confirmation sheet and marks the subscription cancelled. Error
        // only shows a short toast with the message fixed at construction. Other states are
        // ignored.
        when (value) {
            is LeaveCircleUIState.Success -> {
                showConfirmedUnSubscriptionSheet.value = true
                subscriptionCancelled.value = true
            }

            is LeaveCircleUIState.Error -> {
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
