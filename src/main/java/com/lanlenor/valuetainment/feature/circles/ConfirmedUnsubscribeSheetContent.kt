/*
 * Composable content for the final step of leaving a paid circle. It formats the stored billing
 * date with Utils.formatIsoStringWithOrdinalSuffix and shows LeaveCircleSheet as a final, non-free
 * step, with a confirm action built from the nav controller and the sheet's visibility state.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.dialogs.LeaveCircleSheet

class ConfirmedUnsubscribeSheetContent(
    private val nextBillingDateState: MutableState<String>,
    private val navController: NavHostController,
    private val showConfirmedUnSubscriptionSheet: MutableState<Boolean>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Reading the state's value here makes this content recompose and reformat whenever the
        // billing date changes.
        val nextBillingDate = Utils.formatIsoStringWithOrdinalSuffix(nextBillingDateState.value)
        LeaveCircleSheet(
            isFinalStep = true,
            confirmLeave = ConfirmedUnSubscriptionSheetAction(navController, showConfirmedUnSubscriptionSheet),
            isFreeCircle = false,
            nextBillingDate = nextBillingDate,
        )
    }
}
