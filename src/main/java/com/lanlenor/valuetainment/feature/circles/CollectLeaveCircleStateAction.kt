/*
 * Connects the circle-info view model's leave-circle state to the Compose screen. Each emitted
 * state goes to an UnsubscribeCircleStateCollector, which is given the context, the error message
 * and the two shared MutableState flags that the screen observes.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import kotlinx.coroutines.CoroutineScope

internal class CollectLeaveCircleStateAction(
    val circleInfoViewModel: CircleInfoViewModel,
    val fragment: CirclesHomeFragment,
    val context: Context,
    val errorMessage: String,
    val showConfirmedUnSubscriptionSheet: MutableState<Boolean>,
    val subscriptionCancelled: MutableState<Boolean>
) {
    suspend operator fun CoroutineScope.invoke() {
        // flowWithLifecycle collects only while the fragment lifecycle is at least STARTED and
        // restarts collection when it comes back, so this call suspends until the caller's
        // coroutine is cancelled or the flow completes.
        circleInfoViewModel.leaveCircleState
            .flowWithLifecycle(fragment.lifecycle)
            .collect(
                UnsubscribeCircleStateCollector(
                    context = context,
                    errorMessage = errorMessage,
                    showConfirmedUnSubscriptionSheet = showConfirmedUnSubscriptionSheet,
                    subscriptionCancelled = subscriptionCancelled
                )
            )
    }
}
