/*
 * Acts as a back-navigation callback: it hands the circle flow's results to the fragment's
 * backArguments and then pops the navigation back stack.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

internal class CirclesHomeBackAction(
    private val fragment: CirclesHomeFragment,
    private val joinFreePaidSuccess: Boolean?,
    private val circleData: CircleDetailsArgumentsData,
    private val joinWaitListSuccess: Boolean?,
    private val navController: NavHostController,
    private val jsonCircleArguments: String,
    private val cancelWaitListSuccess: Boolean?,
) : () -> Unit {
    /**
     * A null joinFreePaidSuccess falls back to circleData's value, while null wait-list and cancel
     * flags become false; for example null, null, null yields circleData.joinFreePaidSuccess,
     * false, false.
     */
    override fun invoke() {
        // The first parameter of backArguments keeps its default value
        fragment.backArguments(
            joinFreePaidSuccess = joinFreePaidSuccess ?: circleData.joinFreePaidSuccess,
            joinWaitListSuccess = joinWaitListSuccess == true,
            navController = navController,
            jsonCircleArguments = jsonCircleArguments,
            cancelWaitListSuccess = cancelWaitListSuccess == true
        )
        // Popping comes after backArguments, so that call runs while the current destination is
        // still on the stack.
        navController.popBackStack()
    }
}
