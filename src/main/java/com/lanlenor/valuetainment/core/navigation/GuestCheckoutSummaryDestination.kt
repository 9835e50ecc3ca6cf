package com.lanlenor.valuetainment.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract
import com.lanlenor.valuetainment.feature.guestcheckout.GCSubmitMessage
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutSummary
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Screen content for the checkout summary; name, email and question come from the typed route.
 */
@Composable
internal fun GuestCheckoutSummaryDestination(
    guestCheckoutViewModel: GuestCheckoutViewModel,
    videoAnswerRate: Int?,
    textAnswerRate: Int?,
    submitMessageLoading: Boolean,
    gcSubmitMessageResponse: GCSubmitMessage?,
    eventDispatcher: (IndividualChatContract.Intent) -> Unit,
    gPayReady: Boolean,
    proceedToPaymentTappedEvent: () -> Unit,
    navController: NavHostController,
    guestCheckoutSuccessPageDismissedEvent: () -> Unit,
    expertFirstName: String,
    it: NavBackStackEntry,
) {
    val route = it.toRoute<NavScreens.OrderSummaryScreenNav>()
    val question = route.question
    val email = route.email
    val firstName = route.firstName
    val lastName = route.lastName
    // The rate follows the view model's answer type, and a missing rate becomes 0; with video
    // selected and videoAnswerRate null, 0 is shown. Back clears view model state before popping.
    // Edit returns to QuestionScreenNav and keeps it on the stack. The success step gets a date
    // seven days ahead in the form "MMM dd, yyyy", and popUpTo(0) pops the existing back stack so
    // back does not return here. getUserDetails copies the route's name and email into the view
    // model.
    GuestCheckoutSummary(
        submitMessageLoading = submitMessageLoading,
        gcSubmitMessageResponse = gcSubmitMessageResponse,
        eventDispatcher = eventDispatcher,
        isVideoAnswerSelected = guestCheckoutViewModel.isVideoAnswerSelected,
        questionRate = if (guestCheckoutViewModel.isVideoAnswerSelected) videoAnswerRate ?: 0 else textAnswerRate ?: 0,
        firstName = firstName,
        lastName = lastName,
        email = email,
        question = question,
        popBackNavigation = {
            guestCheckoutViewModel.clearStates()
            navController.popBackStack()
        },
        editButtonQuestion = {
            navController.popBackStack(NavScreens.QuestionScreenNav, inclusive = false)
        },
        navigateToSuccessScreen = {
            val today =
                LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
            guestCheckoutSuccessPageDismissedEvent()
            // Uses the expert's first name handed to the destination, not the guest's name from
            // the route.
            navController.navigate(route = NavScreens.SuccessScreenNav(expertFirstName, today)) { popUpTo(0) }
        },
        proceedToPaymentTappedEvent = proceedToPaymentTappedEvent,
        getUserDetails = {
            guestCheckoutViewModel.firstName = firstName
            guestCheckoutViewModel.lastName = lastName
            guestCheckoutViewModel.email = email
        },
        clearStates = { guestCheckoutViewModel.clearStates() },
        gPayReady = gPayReady,
        expertId = guestCheckoutViewModel.expertId,
    )
}
