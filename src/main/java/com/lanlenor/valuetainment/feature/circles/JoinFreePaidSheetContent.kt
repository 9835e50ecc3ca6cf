/*
 * Renders the circle waitlist sheet inside a column, filling it from the circle's arguments and
 * closing it by clearing a shared visibility flag.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.CircleWaitlistSheet

@Composable
internal fun ColumnScope.JoinFreePaidSheetContent(
    joinFreePaidSuccess: Boolean?,
    circleData: CircleDetailsArgumentsData,
    showJoinFreePaidSheet: MutableState<Boolean>
) {
    // A non-null joinFreePaidSuccess overrides the value carried in the arguments, and onDismiss
    // is remembered per state object so recomposition keeps the same lambda.
    CircleWaitlistSheet(
        isFreeWaitlist = circleData.joinForFree,
        showYourInMessage = joinFreePaidSuccess ?: circleData.joinFreePaidSuccess,
        imgUrl = circleData.imgUrl,
        onDismiss = remember(showJoinFreePaidSheet) { { showJoinFreePaidSheet.value = false } },
        circlesName = circleData.circleTitle,
    )
}
