/*
 * Supplies the body of the bottom sheet shown after unsubscribing succeeds, using LeaveCircleSheet
 * with unSubscriptionSuccess set to true.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.dialogs.LeaveCircleSheet

/**
 * The billing date is read from the state and formatted with an ordinal suffix each time the body
 * runs. The callback passed second is PopToCirclesHome, which hides this sheet and returns to the
 * circles home page.
 */
@Suppress("FunctionName")
internal fun ConfirmedUnsubscriptionSheetContent(
    nextBillingDateState: MutableState<String>,
    navController: NavHostController,
    showConfirmedUnSubscriptionSheet: MutableState<Boolean>
): @Composable (ColumnScope.() -> Unit) = {
    LeaveCircleSheet(
        unSubscriptionSuccess = true,
        PopToCirclesHome(
            navController,
            showConfirmedUnSubscriptionSheet
        ),
        false,
        nextBillingDate = Utils.formatIsoStringWithOrdinalSuffix(
            nextBillingDateState.value
        )
    )
}
