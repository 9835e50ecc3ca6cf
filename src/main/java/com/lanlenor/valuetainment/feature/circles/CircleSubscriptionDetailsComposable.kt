/*
 * Shows the subscription details page for one circle and drives its Google Pay purchase. Circle
 * data is decoded from the route's argument string, and the view model receives the product price.
 * Subscribing stores the previous price and plan id before the payment sheet opens. A
 * payment-state collector, started once when this page enters composition, receives the
 * confirmation sheet's visibility flag. The sheet's own buttons set that flag to false again.
 * Leaving through system back or through the sheet clears the stored previous price.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.subscription.CircleSubscriptionDetails

import kotlinx.coroutines.launch

internal class CircleSubscriptionDetailsComposable(
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
    private val context: Context,
    private val errorMessage: String,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntries: NavBackStackEntry,
    ) {
        val circleSubscriptionDetailsPageArgs =
            backStackEntries.toRoute<CirclesNavScreens.CircleSubscriptionDetailsPage>().circleSubscriptionDetailsPageArgs
        val circleData = fragment.decodeCircleDetailsArguments(circleSubscriptionDetailsPageArgs)
        // Starts hidden and survives recomposition. The collector below receives this holder, and
        // the sheet's dismiss and cancel paths set it back to false.
        val showPaySubsConfirmationSheet =
            remember { mutableStateOf(false) }
        if (showPaySubsConfirmationSheet.value) {
            ModalBottomSheet(
                onDismissRequest = {
                    fragment.viewModel.clearPreviousPrice()
                    showPaySubsConfirmationSheet.value = false
                    if (circleSubscriptionDetailsPageArgs.isNotBlank())
                        navController.popBackStack()
                },
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true
                ),
            ) {
                CircleSubscriptionDetailsSheetContent(
                    circleData = circleData,
                    paySubs = {
                        // Stores the price and plan id, then starts the Google Pay sheet.
                        GPayPurchaseAction(fragment, circleData).invoke()
                        showPaySubsConfirmationSheet.value = false
                    },
                    cancelBtnClicked = {
                        fragment.viewModel.clearPreviousPrice()
                        showPaySubsConfirmationSheet.value = false
                        if (circleSubscriptionDetailsPageArgs.isNotBlank())
                            navController.popBackStack()
                    },
                )
            }
        }
        // Keyed on Unit, so collection starts once when this destination enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            PaymentUiStateCollector(
                fragment = fragment,
                showPaySubsConfirmationSheet = showPaySubsConfirmationSheet,
                context = context,
                errorMessage = errorMessage,
            ).collect()
        }
        // Intercepts system back so the previous price is cleared before popping. The top-bar back
        // action below only pops.
        BackHandler(
            onBack = ClearPriceAndPopBackAction(
                fragment = fragment,
                navController = navController,
            ),
        )
        val paymentLoading =
            fragment.viewModel.paymentLoading.collectAsState(false)
        // Written on every recomposition, so the view model holds the price of the circle being
        // shown.
        fragment.viewModel.stripeProductPrice = circleData.stripeProductPrice
        // The subscribe button here and the sheet's pay button use the same purchase action, so
        // both store the same previous price and plan id.
        CircleSubscriptionDetails(
            gPayReady = fragment.viewModel.isGPayReady,
            popBackNavigation = NavigateBackAction(
                navController = navController,
            ),
            title = circleData.circleTitle,
            isYearly = circleData.isYearly,
            totalCharged = circleData.price,
            onSubscribe = GPayPurchaseAction(
                fragment = fragment,
                circleData = circleData,
            ),
            loading = paymentLoading.value,
        )
    }
}
