/*
 * Builds the confirm callback for the leave sheet: it asks the view model to cancel the
 * subscription for this circle's id.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel

/**
 * The cancellation request is issued before the shared flag is cleared, and clearing it hides the
 * leave sheet.
 */
@Suppress("FunctionName")
internal fun CancelSubscriptionAction(
    circleInfoViewModel: CircleInfoViewModel,
    circleData: CircleDetailsArgumentsData,
    showLeaveBottomSheet: MutableState<Boolean>
): () -> Unit = {
    circleInfoViewModel.requestSubscriptionCancellation(circleData.circleId)
    showLeaveBottomSheet.value = false
}
