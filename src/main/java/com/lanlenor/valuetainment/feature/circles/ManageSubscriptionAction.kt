/*
 * Navigation callback that opens the manage-subscription page, handing it the chat page's argument
 * string unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class ManageSubscriptionAction(
    private val navController: NavHostController,
    private val circleChatPageArgs: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate(CirclesNavScreens.CirclesManageSubscriptionPage(circleChatPageArgs))
    }
}
