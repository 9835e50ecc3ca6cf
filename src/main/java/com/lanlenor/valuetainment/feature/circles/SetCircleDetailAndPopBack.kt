/*
 * Hands encoded circle detail back to the previous navigation destination, then pops the back
 * stack.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

class SetCircleDetailAndPopBack(
    private val navController: NavHostController,
    private val fragment: CirclesHomeFragment,
    private val circleChatPageArgs: String,
    private val circleData: CircleDetailsArgumentsData,
) : () -> Unit {
    override fun invoke() {
        // The value is stored under "circleDetail" before popping so the screen returned to can
        // read it. With no previous entry nothing is stored, yet the pop still happens.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "circleDetail",
            fragment.encodeCircleDataArgs(
                jsonString = circleChatPageArgs,
                joinFreePaidSuccess = circleData.joinFreePaidSuccess,
            ),
        )
        navController.popBackStack()
    }
}
