/*
 * Handles the choice of a subscription plan. It copies the circle's fixed fields and overlays the
 * chosen price, recurrence, title, interval and plan id. It then navigates to the subscription
 * details page, passing that data as a JSON string. The five arguments arrive in the order price,
 * isRecurring, title, interval, planId.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class CirclesHomeFragmentLambda4Subscribe(
    private val circleData: CircleDetailsArgumentsData,
    private val navController: NavHostController
) : Function5<String, Boolean, String, String?, String, Unit> {
    override fun invoke(price: String, isRecurring: Boolean, title: String, interval: String?, planId: String) {
        // A null interval is stored as an empty string, so the built argument data never carries
        // null for it.
        val subscriptionInterval = interval ?: ""
        val description = circleData.description
        val date = circleData.date
        val circleId = circleData.circleId
        val imgUrl = circleData.imgUrl
        val memberCount = circleData.memberCount
        val previousSubscriptionPrice = circleData.previousSubscriptionPrice
        // circleTitle takes the title argument rather than the circle's existing title.
        val circleDetailsArgumentsData = CircleDetailsArgumentsData(
            circleId = circleId,
            circleTitle = title,
            description = description,
            imgUrl = imgUrl,
            date = date,
            subscriptionPrice = price,
            isRecurring = isRecurring,
            interval = subscriptionInterval,
            memberCount = memberCount,
            previousSubscriptionPrice = previousSubscriptionPrice,
            planId = planId
        )
        // Serialized so the whole object can travel as a single string route argument.
        val encoded = Json.encodeToString(circleDetailsArgumentsData)
        navController.navigate(CirclesNavScreens.CircleSubscriptionDetailsPage(encoded))
    }
}
