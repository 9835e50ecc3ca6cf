/*
 * Behaves like OpenCircleChat: navigates the given controller to the circle chat page with the
 * argument string unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class OpenCircleChatAlt(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(arguments: String) {
        navController.navigate(CirclesNavScreens.CircleChatPage(arguments))
    }
}
