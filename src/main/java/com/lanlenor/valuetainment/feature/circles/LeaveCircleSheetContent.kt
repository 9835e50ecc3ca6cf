/*
 * Composable content for the first sheet of leaving a circle. It reads whether the circle is paid
 * from the fragment's view model, formats the next billing date, and passes the circle's title and
 * image to LeaveCircleSheet with two callbacks. Confirming runs ConfirmLeaveAction, which deletes
 * or cancels and then hides the sheet, while dismissing only clears the same visibility state.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import com.lanlenor.valuetainment.feature.circles.dialogs.LeaveCircleSheet

class LeaveCircleSheetContent(
    private val fragment: CirclesHomeFragment,
    private val circleData: CircleDetailsArgumentsData,
    private val nextBillingDate: String,
    private val circleInfoViewModel: CircleInfoViewModel,
    private val showLeaveBottomSheet: MutableState<Boolean>

) {
    @Composable
    operator fun ColumnScope.invoke() {
        val isFreeCircle = !fragment.viewModel.isPaidCircle

        val circleTitle = circleData.circleTitle
        val circleImgUrl = circleData.imgUrl
        val nextBillingDateStr = Utils.formatIsoStringWithOrdinalSuffix(nextBillingDate)
        LeaveCircleSheet(
            confirmCancellation = ConfirmLeaveAction(fragment, circleInfoViewModel, circleData, showLeaveBottomSheet),
            isFreeCircle = isFreeCircle,
            onDismissRequest = remember {
                // Because remember has no keys, this keeps the instance from the first
                // composition, so it holds the MutableState that was passed at that time.
                DismissLeaveSheetAction(showLeaveBottomSheet)
            },
            endDate = nextBillingDateStr,
            circleName = circleTitle,
            circleImg = circleImgUrl
        )
    }
}
