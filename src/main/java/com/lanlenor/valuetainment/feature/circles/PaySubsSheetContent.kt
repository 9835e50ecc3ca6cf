/*
 * Shows the confirmation sheet after a paid subscription, with the "you're in" message, the circle
 * title and its image. isFreeWaitlist comes from joinWaitListSuccess. It has no function-type
 * supertype, but its operator invoke lets callers use it like a function.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.CircleWaitlistSheet

class PaySubsSheetContent(
    private val circleData: CircleDetailsArgumentsData,
    private val showPaySubsConfirmationSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        val isWaitListSuccess = circleData.joinWaitListSuccess
        val circleTitle = circleData.circleTitle
        val imgUrl = circleData.imgUrl
        CircleWaitlistSheet(
            isFreeWaitlist = isWaitListSuccess,
            imgUrl = imgUrl,
            onDismiss = remember { { showPaySubsConfirmationSheet.value = false } },
            // Shown once the payment went through: the user is in.
            showYourInMessage = true,
            circlesName = circleTitle
        )
    }
}
