/*
 * Shows the waitlist sheet for one circle, using the free-join flag, title and image taken from
 * circleData. It implements the composable ColumnScope extension function type, so an instance can
 * be passed where sheet content is expected. Closing hides the sheet through the shared
 * showCancelQuestionSheet state. The primary button asks the view model to cancel the waitlist for
 * circleId, then sets updateCancelWaitListMessage to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailViewModel
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.CircleWaitlistSheet

class CancelQuestionSheetContent(
    private val circleData: CircleDetailsArgumentsData,
    private val showCancelQuestionSheet: MutableState<Boolean>,
    private val circleDetailViewModel: CircleDetailViewModel,
    private val updateCancelWaitListMessage: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        val joinForFree = circleData.joinForFree
        val circleTitle = circleData.circleTitle
        val imgUrl = circleData.imgUrl
        CircleWaitlistSheet(
            joinForFree = joinForFree,
            imgUrl = imgUrl,
            onClose = remember { { showCancelQuestionSheet.value = false } },
            onPrimaryButton = {
                circleDetailViewModel.cancelWaitList(circleData.circleId)
                updateCancelWaitListMessage.value = false
            },
            isLoading = false,
            circleTitle = circleTitle
        )
    }
}
