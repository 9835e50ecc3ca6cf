/*
 * Handles a confirmed leave for a circle. It reads the paid flag from the fragment's view model,
 * sends either a delete or a cancellation request for the circle id, and then hides the leave
 * sheet by clearing the shared visibility state.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel

class ConfirmLeaveAction(
    private val fragment: CirclesHomeFragment,
    private val circleInfoViewModel: CircleInfoViewModel,
    private val circleData: CircleDetailsArgumentsData,
    private val showLeaveBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Free circles are deleted for the fragment's user type; a paid circle gets a
        // subscription cancellation request instead.
        if (!fragment.viewModel.isPaidCircle) {
            circleInfoViewModel.deleteCircle(circleData.circleId, fragment.getUserType())
        } else {
            circleInfoViewModel.requestSubscriptionCancellation(
                circleId = circleData.circleId
            )
        }
        // Runs in both branches once the request call returns, so the sheet closes whichever path
        // was taken.
        showLeaveBottomSheet.value = false
    }
}
