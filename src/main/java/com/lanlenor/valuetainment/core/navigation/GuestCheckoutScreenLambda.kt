package com.lanlenor.valuetainment.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutScreen

/**
 * Nav destination content for guest checkout. The NavBackStackEntry argument is never read, so
 * route arguments have no effect on this screen.
 */
internal class GuestCheckoutScreenLambda(
    private val backPressed: () -> Unit,
    private val navigateToLogin: () -> Unit,
    private val navigateToSignUp: () -> Unit,
    private val termsAndConditionsClick: () -> Unit,
    private val policyClick: () -> Unit,
    private val continueAsGuestTapped: () -> Unit,
    private val navController: NavHostController
) :
    @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // The continue-as-guest tap goes through ContinueAsGuestLambda, which receives both the
        // caller's callback and the nav controller. The other callbacks are passed through
        // unchanged.
        GuestCheckoutScreen(
            backPressed = backPressed,
            onContinueAsGuestTap = ContinueAsGuestLambda(
                continueAsGuestTapped = continueAsGuestTapped,
                navController = navController
            ),
            navigateToLogin = navigateToLogin,
            navigateToSignUp = navigateToSignUp,
            termsAndConditionsClick = termsAndConditionsClick,
            policyClick = policyClick
        )
    }
}
