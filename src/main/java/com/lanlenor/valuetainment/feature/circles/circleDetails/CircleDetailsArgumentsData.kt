/*
 * Defines one serializable record of circle detail values, such as identity, pricing, membership,
 * waitlist and outcome flags. Every property has a default, so a caller can build it by setting
 * only the values it has, and kotlinx serialization encodes and decodes the whole record as one
 * value.
 */
package com.lanlenor.valuetainment.feature.circles.circleDetails

import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import kotlinx.serialization.Serializable

/**
 * Most properties are var and can change after construction, but sentAtFullDateStr and
 * subscriptionEndDate are val and keep their constructed values. Under kotlinx decoding, absent
 * fields take these defaults. circleSubscriptionDataList is nullable despite its empty-list
 * default.
 */
@Serializable
data class CircleDetailsArgumentsData(
    var fromCircleSubscriptionDetailsPage: Boolean = false,
    var circleId: String = "",
    var circleTitle: String =  "",
    var description: String = "",
    var imgUrl: String = "",
    var date: String = "",
    var isWaitList: Boolean = false,
    var joinForFree: Boolean = false,
    var alreadyJoined: Boolean = false,
    var subscriptionJsonList: String = "",
    var circleMembers: List<String> = listOf(),
    var unreadCount: Int = 0,
    var price: String = "",
    var isYearly: Boolean = false,
    var stripeProductPrice: String = "",
    var memberCount: Int = 0,
    var waitListId: String = "",
    var sender: String = "",
    var sentAt: String = "",
    val sentAtFullDateStr: String = "",
    var cancelWaitlistSuccess: Boolean = false,
    var leaveMyCircleSuccess: Boolean = false,
    var selectedTab: Int = 0,
    var joinWaitListSuccess: Boolean = false,
    var joinFreePaidSuccess: Boolean = false,
    var paidSubscriptionNextBillingDate: String = "",
    var previousSubscriptionPrice: String = "",
    var subscriptionPlanId: String = "",
    var paidSubscriptionSelectedPlanInterval: String = "",
    var circleSubscriptionDataList: List<CircleSubscriptionData>? = listOf(),
    var latestMessageContent: String = "",
    var status: String = "",
    var userStatus: String = "",
    var isOwner: Boolean = false,
    val subscriptionEndDate: String = "",
    var isPowerUser: Boolean = false
)
