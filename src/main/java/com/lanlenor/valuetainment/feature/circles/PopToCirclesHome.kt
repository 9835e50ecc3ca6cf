/*
 * Returns a callback that hides the confirmed-unsubscription sheet and then pops the back stack to
 * the circles home page. The home page stays on the stack, and the popped entries' state is not
 * saved.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

@Suppress("FunctionName")
internal fun PopToCirclesHome(
    navController: NavHostController,
    showConfirmedUnSubscriptionSheet: MutableState<Boolean>
): () -> Unit = {
    showConfirmedUnSubscriptionSheet.value = false
    navController.popBackStack<CirclesNavScreens.CirclesHomePage>(inclusive = false, saveState = false)
}
