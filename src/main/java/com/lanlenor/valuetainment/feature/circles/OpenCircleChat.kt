/*
 * Callback that navigates the given controller to the circle chat page, passing the argument
 * string through unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class OpenCircleChat(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(arguments: String) {
        navController.navigate(CirclesNavScreens.CircleChatPage(arguments))
    }
}
