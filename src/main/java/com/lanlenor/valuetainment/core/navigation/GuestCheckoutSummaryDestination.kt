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
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract
import com.lanlenor.valuetainment.feature.guestcheckout.GCSubmitMessage
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutSummary
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.functions.Function4

/**
 * Screen content for the checkout summary, called with the animation scope, back stack entry,
 * composer and change flags.
 */
internal class GuestCheckoutSummaryDestination(
    private val guestCheckoutViewModel: GuestCheckoutViewModel,
    private val videoAnswerRate: Int?,
    private val textAnswerRate: Int?,
    private val submitMessageLoading: Boolean,
    private val gcSubmitMessageResponse: GCSubmitMessage?,
    private val eventDispatcher: (IndividualChatContract.Intent) -> Unit,
    private val gPayReady: Boolean,
    private val proceedToPaymentTappedEvent: () -> Unit,
    private val navController: NavHostController,
    private val guestCheckoutSuccessPageDismissedEvent: () -> Unit,
    private val firstName: String,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The mapValues result is cast to Map<String, NavType<*>> unchecked so decodeArguments accepts
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // The start and end trace calls are guarded by the same check so they stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -790566519,
                changed,
                -1,
                "com.lanlenor.valuetainment.core.navigation.GuestCheckoutNavigation.<anonymous>.<anonymous> (GuestCheckoutNavigation.kt:81)"
            )
        }
        // An entry with no arguments decodes from an empty Bundle instead of failing on null. The
        // question is read with the InputScreen serializer from this entry's bundle, so it only
        // decodes while both routes share that argument name.
        val question =
            NavScreens.InputScreen.serializer().decodeArguments(
                (it.arguments ?: Bundle()) as Bundle,
                it.destination.arguments.mapValues {
                    it.value.type
                } as Map<String, NavType<*>>
            ).question
        val email =
            NavScreens.OrderSummaryScreenNav.serializer().decodeArguments(
                (it.arguments ?: Bundle()) as Bundle,
                it.destination.arguments.mapValues {
                    it.value.type
                } as Map<String, NavType<*>>
            ).email
        // This local shadows the constructor's firstName: the screen and sendTestEvent get the
        // decoded value.
        val firstName =
            NavScreens.OrderSummaryScreenNav.serializer().decodeArguments(
                (it.arguments ?: Bundle()) as Bundle,
                it.destination.arguments.mapValues {
                    it.value.type
                } as Map<String, NavType<*>>,
            ).firstName
        val lastName =
            NavScreens.OrderSummaryScreenNav.serializer().decodeArguments(
                (it.arguments ?: Bundle()) as Bundle,
                it.destination.arguments.mapValues {
                    it.value.type
                } as Map<String, NavType<*>>,
            ).lastName
        // The rate follows the view model's answer type, and a missing rate becomes 0; with video
        // selected and videoAnswerRate null, 0 is shown. backButtonTapped clears view model state
        // before popping. editTapped returns to QuestionScreenNav and keeps it on the stack.
        // nextTapped sends a date seven days ahead in the form "MMM dd, yyyy", and popUpTo(0) pops
        // the existing back stack so back does not return here. sendTestEvent copies the decoded
        // name and email into the view model.
        GuestCheckoutSummary(
            submitMessageLoading = submitMessageLoading,
            gcSubmitMessageResponse = gcSubmitMessageResponse,
            onNewChatEvent = eventDispatcher,
            isVideoSelected = guestCheckoutViewModel.isVideoAnswerSelected,
            rate = if (guestCheckoutViewModel.isVideoAnswerSelected) videoAnswerRate ?: 0 else textAnswerRate ?: 0,
            firstName = firstName,
            lastName = lastName,
            email = email,
            question = question,
            backButtonTapped = {
                guestCheckoutViewModel.clearStates()
                navController.popBackStack()
            },
            editTapped = {
                navController.popBackStack(NavScreens.QuestionScreenNav, inclusive = false)
            },
            nextTapped = {
                val today =
                    LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
                guestCheckoutSuccessPageDismissedEvent()
                // Uses the first name handed to the destination, not the one decoded from the route.
                navController.navigate(route = NavScreens.SuccessScreenNav(this.firstName, "$today")) { popUpTo(0) }
            },
            proceedToPaymentTapped = proceedToPaymentTappedEvent,
            sendTestEvent = {
                guestCheckoutViewModel.firstName = firstName
                guestCheckoutViewModel.lastName = lastName
                guestCheckoutViewModel.email = email
            },
            clearStates = { guestCheckoutViewModel.clearStates() }, gpayReady = gPayReady, expertId = guestCheckoutViewModel.expertId,
            composer = composer,
            chageInt = 0
        )
        // Closes the trace section opened at the top of invoke.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
