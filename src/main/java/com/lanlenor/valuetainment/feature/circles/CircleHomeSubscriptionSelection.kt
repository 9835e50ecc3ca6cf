/*
 * Handles the action chosen on the circle home screen, given as a string type. "free" subscribes
 * straight away through the chat view model. "waitList" either joins the waitlist or opens the
 * subscription page. "goToCircle" opens the chat. "subscribe" opens the subscription page.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionModel
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.feature.circles.chat.CircleChatViewModel
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailViewModel
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

class CircleHomeSubscriptionSelection(
    private val jsonCircleArguments: String,
    private val navController: NavHostController,
    private val circleChatViewModel: CircleChatViewModel,
    private val circleData: CircleDetailsArgumentsData,
    private val fragment: CirclesHomeFragment,
    private val circleDetailViewModel: CircleDetailViewModel
) : (String) -> Unit {

    override fun invoke(type: String) {
        // Built before the when, because both the "waitList" and "subscribe" branches navigate to
        // it.
        val subscriptionRoute = CirclesNavScreens.CircleSubscriptionPage(jsonCircleArguments)
        // Any type other than the four listed falls through and does nothing.
        when (type) {
            "free" -> {
                // A free join sends empty productId and token values, because no store purchase is
                // involved.
                val subscriptionRequestBody = SubscriptionRequestBody(
                    subscriptionData = SubscriptionModel(
                        productId = "",
                        token = ""
                    )
                )
                circleChatViewModel.subscribeToFreePaidCircle(
                    subscriptionRequestBody,
                    circleData.circleId,
                    fragment.userType
                )
            }

            "waitList" -> {
                // A free circle joins the waitlist directly by circleId. A paid circle must go
                // through the subscription page first.
                if (circleData.joinForFree) {
                    circleDetailViewModel.joinWaitList(circleData.circleId)
                } else {
                    navController.navigate(subscriptionRoute)
                }
            }

            "goToCircle" -> {
                // The arguments are re-encoded with joinForFree forced to true before the chat
                // page is opened.
                val args = fragment.encodeCircleDataArgs(
                    data = jsonCircleArguments,
                    joinForFree = true,
                )
                navController.navigate(CirclesNavScreens.CircleChatPage(args))
            }

            "subscribe" -> {
                navController.navigate(subscriptionRoute)
            }
        }
    }
}
