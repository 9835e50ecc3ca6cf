package com.lanlenor.valuetainment.core.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutInputScreen
import kotlin.jvm.functions.Function4

/**
 * Screen content for guest checkout input, which leads on to the order summary.
 */
internal class GuestCheckoutInputDestination(
    private val guestCheckoutViewModel: GuestCheckoutViewModel,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1647223424,
                changed,
                -1,
                "com.lanlenor.valuetainment.core.navigation.GuestCheckoutNavigation.<anonymous>.<anonymous> (GuestCheckoutNavigation.kt:139)"
            )
        }
        // Decoded from an empty Bundle when the entry has no arguments.
        val question =
            NavScreens.InputScreen.serializer().decodeArguments(
                (it.arguments ?: Bundle()) as Bundle,
                it.destination.arguments.mapValues {
                    it.value.type
                } as Map<String, NavType<*>>
            ).question
        // onSigUpClicked ignores its first two arguments: names come from the view model and only
        // the email from the callback. The question is forwarded so the summary can decode it
        // again.
        GuestCheckoutInputScreen(
            onSigUpClicked = { _, _, email ->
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
            onBackClicked = { navController.popBackStack() },
            guestCheckoutViewModel = guestCheckoutViewModel,
            composer = composer, 512,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
