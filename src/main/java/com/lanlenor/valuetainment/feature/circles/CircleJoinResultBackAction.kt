/*
 * Back action for the circle details screen. It hands the join and cancel results to the fragment,
 * then pops the screen.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

class CircleJoinResultBackAction(
    private val fragment: CirclesHomeFragment,
    private val joinFreePaidSuccess: Boolean?,
    private val circleData: CircleDetailsArgumentsData,
    private val joinWaitListSuccess: Boolean?,
    private val navController: NavHostController,
    private val jsonCircleArguments: String,
    private val cancelWaitListSuccess: Boolean?
) : () -> Unit {
    override fun invoke() {
        // For example, if joinFreePaidSuccess is null and circleData's flag is true,
        // waitListSuccess is true. The two flags below are true only when the value is exactly
        // true, so null counts as false.
        fragment.backArguments(
            waitListSuccess = (joinFreePaidSuccess ?: circleData.joinFreePaidSuccess),
            joinForFree = joinWaitListSuccess == true,
            data = navController,
            jsonCircleArguments = jsonCircleArguments,
            cancelWaitListSuccess = cancelWaitListSuccess == true
        )
        // The results are handed to the fragment before the pop, so they are set before the screen
        // is left.
        navController.popBackStack()
    }
}
