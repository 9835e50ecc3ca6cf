/*
 * Supplies the body of the leave-circle confirmation sheet. It passes LeaveCircleSheet the
 * circle's title and image and the formatted next billing date. Confirming cancels the
 * subscription through CancelSubscriptionAction, while a close request only hides the sheet.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import com.lanlenor.valuetainment.feature.circles.dialogs.LeaveCircleSheet

/**
 * nextBillingDate is a Ref.ObjectRef, so the body reads its element when it runs and sees a value
 * assigned after this lambda was built; that value may be null. The close callback is remembered
 * and keeps the same lambda across recompositions, while the cancel callback is rebuilt on every
 * run.
 */
@Suppress("FunctionName")
internal fun LeaveCircleSheetContent(
    circleData: CircleDetailsArgumentsData,
    nextBillingDate: Ref.ObjectRef<String?>,
    circleInfoViewModel: CircleInfoViewModel,
    showLeaveBottomSheet: MutableState<Boolean>
): @Composable (ColumnScope.() -> Unit) = {
    LeaveCircleSheet(
        cancelSubscription = CancelSubscriptionAction(
            circleInfoViewModel,
            circleData,
            showLeaveBottomSheet
        ),
        false,
        requestClosingBottomSheet = remember { DismissLeaveSheetOnRequest(showLeaveBottomSheet) },
        nextBillingDate = Utils.formatIsoStringWithOrdinalSuffix(nextBillingDate.element),
        circleTitle = circleData.circleTitle,
        circleImgUrl = circleData.imgUrl,
        launchAnimation = true,
    )
}
