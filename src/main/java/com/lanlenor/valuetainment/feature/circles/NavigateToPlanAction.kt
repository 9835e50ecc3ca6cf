/*
 * Callback that takes a previous subscription price and opens the circle subscription page. The
 * fragment encodes the page arguments, the plan list, the price and the plan id into one argument
 * string for that route.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData

internal class NavigateToPlanAction(
    val fragment: CirclesHomeFragment,
    val circleManageSubscriptionPageArgs: String,
    val subscriptionPlanId: String,
    val navController: NavHostController,
    val planList: MutableState<List<CircleSubscriptionData>>
) : (String) -> Unit {
    override fun invoke(price: String) {
        // Reads planList.value at call time, so later changes to the shared list are included.
        val args = fragment.encodeCircleDataArgs(
            jsonString = circleManageSubscriptionPageArgs,
            circleSubscriptionDataList = planList.value,
            previousSubscriptionPrice = price,
            subscriptionPlanId = subscriptionPlanId
        )
        navController.navigate(CirclesNavScreens.CircleSubscriptionPage(circleArguments = args))
    }
}
