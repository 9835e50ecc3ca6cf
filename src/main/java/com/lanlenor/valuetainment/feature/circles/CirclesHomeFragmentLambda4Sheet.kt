/*
 * Renders the leave-circle bottom sheet inside a column. It fills the sheet from the circle's data
 * and from a billing date held in a shared mutable reference. It wires two callbacks: one cancels
 * the subscription and closes the sheet, and the other only closes it. Both callbacks clear the
 * same showLeaveBottomSheet state that the caller uses to decide whether the sheet is shown.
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
import kotlin.jvm.internal.Ref

internal class CirclesHomeFragmentLambda4Sheet(
    private val circleData: CircleDetailsArgumentsData,
    // Read at composition time, so later reassignments are picked up
    private val nextBillingDate: Ref.ObjectRef<String>,
    private val circleInfoViewModel: CircleInfoViewModel,
    private val showLeaveBottomSheet: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        val joinForFree = circleData.joinForFree
        val circleTitle = circleData.circleTitle
        val imgUrl = circleData.imgUrl
        // Formatted again on every composition from whatever value the reference holds at that
        // moment.
        val formattedNextBillingDate = Utils.formatIsoStringWithOrdinalSuffix(nextBillingDate.element)
        // Built afresh on each recomposition. The dismiss action below is remembered instead, so
        // it keeps the state object from its first composition.
        val onLeave = CancelSubscriptionAndHideLeaveSheetAction(circleInfoViewModel, circleData, showLeaveBottomSheet)
        val onDismiss = remember { LeaveCircleSheetDismissAction(showLeaveBottomSheet) }
        LeaveCircleSheet(
            onLeaveCircle = onLeave,
            joinForFree = joinForFree,
            onDismiss = onDismiss,
            circleTitle = circleTitle,
            nextBillingDate = formattedNextBillingDate,
            imgUrl = imgUrl
        )
    }
}
