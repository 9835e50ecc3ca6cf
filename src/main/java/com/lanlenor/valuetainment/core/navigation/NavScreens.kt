/*
 * Serializable navigation destinations as subtypes of one sealed class: objects take no arguments,
 * and data classes carry arguments that all have defaults.
 */
package com.lanlenor.valuetainment.core.navigation

import kotlinx.serialization.Serializable

sealed class NavScreens {

    @Serializable
    data object QuestionScreenNav : NavScreens()

    /**
     * The list defaults to empty, so this destination can be built with no categories.
     */
    @Serializable
    data class CategoryListScreen(val categories: List<String> = emptyList()) : NavScreens()

    @Serializable
    data object UserChatScreenNav : NavScreens()

    @Serializable
    data object GuestCheckoutScreenNav : NavScreens()

    @Serializable
    data class InputScreen(val question: String = "") : NavScreens()

    /**
     * Every field has a default, so callers can pass only some of these details.
     */
    @Serializable
    data class OrderSummaryScreenNav(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val question: String = ""
    ) : NavScreens()

    @Serializable
    data class SuccessScreenNav(
        val expertFirstName: String = "",
        val expirationDate: String = ""
    ) : NavScreens()
}
