/*
 * Returns from the unsubscription confirmation to the circle chat page. It first checks that the
 * chat destination is in the graph, then pops every entry above it while leaving the chat page on
 * top, and finally hides the confirmation sheet.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.serialization.generateHashCode
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class PopToCircleChatAction(
    val navController: NavHostController,
    val showConfirmedUnSubscriptionSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The destination id is the hash of the route's serializer, the same id that the pop below
        // uses.
        val destination = navController.findDestinationComprehensive(
            navController.graph,
            CirclesNavScreens.CircleChatPage.serializer().generateHashCode(),
            true
        )
        // Throws IllegalArgumentException before any navigation happens if the chat page is not in
        // the graph.
        requireNotNull(
            destination
        ) {
            "Destination with route ${CirclesNavScreens.CircleChatPage::class.simpleName} cannot be found in navigation " +
                    "graph ${navController.graph}"
        }
        navController.popBackStack(
            destinationId = CirclesNavScreens.CircleChatPage.serializer().generateHashCode(),
            inclusive = false
        )
        showConfirmedUnSubscriptionSheet.value = false
    }
}
