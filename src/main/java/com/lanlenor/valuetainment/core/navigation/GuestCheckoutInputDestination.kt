package com.lanlenor.valuetainment.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutInputScreen

/**
 * Screen content for guest checkout input, which leads on to the order summary.
 */
@Composable
internal fun GuestCheckoutInputDestination(
    guestCheckoutViewModel: GuestCheckoutViewModel,
    navController: NavHostController,
    it: NavBackStackEntry,
) {
    val question = it.toRoute<NavScreens.InputScreen>().question
    // The names come from the view model and only the email from the callback. The question is
    // forwarded so the summary can decode it again.
    GuestCheckoutInputScreen(
        navigateToOrderSummaryScreen = { _, _, email ->
            navController.navigate(
                route =
                    NavScreens.OrderSummaryScreenNav(
                        guestCheckoutViewModel.firstName,
                        guestCheckoutViewModel.lastName,
                        email,
                        question,
                    ),
            )
        },
        popBackNavigation = { navController.popBackStack() },
        guestCheckoutViewModel = guestCheckoutViewModel,
    )
}
