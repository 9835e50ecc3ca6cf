/*
 * Collects the view model's leave-circle state only while the fragment's lifecycle is at least
 * STARTED. Each state goes to a LeaveCircleStateCollector, which shows toasts and navigates.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context

import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel

class LeaveCircleStateCollection(
    private val circleInfoViewModel: CircleInfoViewModel,
    private val fragment: CirclesHomeFragment,
    private val context: Context,
    private val successMessage: String,
    private val navController: NavHostController,
    private val errorMessage: String
) {

    /**
     * Suspends until the caller's coroutine is cancelled or the flow ends. Collection stops when
     * the lifecycle falls below STARTED and restarts when it returns.
     */
    suspend fun collect() {
        circleInfoViewModel.leaveCircleState
            .flowWithLifecycle(fragment.lifecycle)
            .collect(
                LeaveCircleStateCollector(
                    context, successMessage, navController, errorMessage
                )
            )
    }
}
