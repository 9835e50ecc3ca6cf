/*
 * Passes circle details back to the previous screen and then pops this one, as a no-argument
 * callback. The chat-page JSON and the join result are encoded through the fragment before being
 * stored.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

private class CircleDetailPopAction(
    private val navController: NavHostController,
    private val fragment: CirclesHomeFragment,
    private val circleChatPageArgs: String,
    private val circleData: CircleDetailsArgumentsData
) : () -> Unit {
    override fun invoke() {
        // pass circle detail data back to the previous screen
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "circleDetail",
            fragment.encodeCircleDataArgs(
                jsonString = circleChatPageArgs,
                joinFreePaidSuccess = circleData.joinFreePaidSuccess
            )
        )
        // The pop runs after the set so the value is already on the entry that becomes current;
        // with no previous entry nothing is stored, but the pop still runs.
        navController.popBackStack()
    }
}
