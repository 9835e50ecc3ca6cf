package com.lanlenor.valuetainment.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutScreen

/**
 * Nav destination content for the guest checkout entry screen.
 */
@Composable
internal fun GuestCheckoutScreenDestination(
    backPressed: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToSignUp: () -> Unit,
    termsAndConditionsClick: () -> Unit,
    policyClick: () -> Unit,
    continueAsGuestTapped: () -> Unit,
    navController: NavHostController
) {
    run {
        // The continue-as-guest tap goes through ContinueAsGuestAction, which receives both the
        // caller's callback and the nav controller. The other callbacks are passed through
        // unchanged.
        GuestCheckoutScreen(
            popBackNavigation = backPressed,
            navigateToQuestionScreen = ContinueAsGuestAction(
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
