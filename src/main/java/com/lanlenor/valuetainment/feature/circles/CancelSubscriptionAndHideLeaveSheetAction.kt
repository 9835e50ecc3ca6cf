/*
 * Closes the leave flow by asking the view model to cancel the subscription for this circle's id
 * and then hiding the leave sheet.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel

internal class CancelSubscriptionAndHideLeaveSheetAction(
    private val circleInfoViewModel: CircleInfoViewModel,
    private val circleData: CircleDetailsArgumentsData,
    private val showLeaveBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        circleInfoViewModel.requestSubscriptionCancellation(circleData.circleId)
        // Cleared only after the cancellation request call returns, which closes the sheet.
        showLeaveBottomSheet.value = false
    }
}
