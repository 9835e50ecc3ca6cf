/*
 * Shows the details page of one circle and drives its join, subscribe, waitlist and cancel
 * actions. Arguments come from the navigation route, unless a saved-state entry under the key
 * circleDetail holds newer ones. They are decoded once per composition and feed every sheet and
 * the screen. Results from the two view models' flows open or close the bottom sheets and raise
 * error toasts. Back and onward navigation go through the two private helpers, which report
 * outcomes to the fragment and pass the raw arguments along.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.data.circles.remote.SubscriptionModel
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.feature.circles.subscription.CirclesWaitlistCanceledSheet
import com.lanlenor.valuetainment.feature.circles.subscription.CircleWaitlistSheet
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.chat.CircleChatViewModel
import com.lanlenor.valuetainment.feature.circles.chat.FreePaidSubsUIState
import com.lanlenor.valuetainment.feature.circles.circleDetails.CancelWaitListUIState
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailViewModel
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsScreen
import com.lanlenor.valuetainment.feature.circles.circleDetails.JoinCircleUIState
import org.koin.compose.viewmodel.koinViewModel

/**
 * Wraps the details destination as a callable composable. It holds the fragment that receives
 * events and decodes arguments, and the context used for toasts. It also holds the fallback text
 * shown when an error message is blank.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CircleDetailsComposable(
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
    private val context: Context,
    private val errorMessage: String
) {

    /**
     * Builds the whole page for one back stack entry. It recomposes whenever any collected flow or
     * saved-state value changes, so every value derived below is recomputed each time.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The Unit key makes this effect run once each time the destination enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) { fragment.onCircleDetailsOpened() }
        val viewModel: CircleDetailViewModel = koinViewModel()
        val circleChatViewModel: CircleChatViewModel = koinViewModel()
        // This is remembered, so it stays the entry that was current at first composition even if
        // navigation moves on later.
        val navigation = remember { navController.currentBackStackEntry }
        val observableValue = navigation?.savedStateHandle?.getLiveData<String>("circleDetail")?.observeAsState()
        // The flow reads as Loading until it first emits, which also shows the spinner below.
        val freePaidFlow = circleChatViewModel.freePaidSubscriptionState.collectAsState(
            FreePaidSubsUIState.Loading
        )
        val joinWaitList = viewModel.joinWaitList.collectAsState(JoinCircleUIState.Loading)
        // No initial value is passed, so this flow is a StateFlow with its own starting value.
        val cancelWaitListObservable = viewModel.cancelWaitList.collectAsState()
        // Each safe cast yields null unless the state is that exact variant, so at most one of a
        // flow's success or error values is non-null at a time.
        val successfullyCanceledWaitList = (cancelWaitListObservable.value as? CancelWaitListUIState.Success)?.success
        val errorMessageWaitList = (cancelWaitListObservable.value as? CancelWaitListUIState.Error)?.message
        val errorFreePaid = (freePaidFlow.value as? FreePaidSubsUIState.Error)?.error
        val errorJoin = (joinWaitList.value as? JoinCircleUIState.Error)?.message
        val successJoin = (joinWaitList.value as? JoinCircleUIState.Success)?.success
        val successFreePaid = (freePaidFlow.value as? FreePaidSubsUIState.Success)?.success
        val circleDetails = backStackEntry.toRoute<CirclesNavScreens.CircleDetailsPage>().circleDetailsArguments
        // Arguments stored in the saved state handle take precedence over the route arguments
        val savedStateValue = observableValue?.value ?: circleDetails
        // When neither source has arguments, an empty string is passed to the decoder.
        val circleDetailsDecoded = fragment.decodeCircleDetailsArguments(savedStateValue ?: "")
        // This runs on every recomposition and keeps the fragment's view model pointed at the
        // decoded circle.
        fragment.viewModel.circleId = circleDetailsDecoded.circleId
        // The successFreePaid key rebuilds this state when the result changes, and
        // rememberSaveable keeps it across configuration changes. For example, a change from null
        // to true opens the welcome sheet.
        val displayWelcomeVisible = rememberSaveable(successFreePaid) { mutableStateOf(successFreePaid == true || circleDetailsDecoded.joinFreePaidSuccess) }
        // Because it is keyed on the free/paid result, any new result closes the free-join sheet
        // by resetting it to false.
        val displayCircleFreePaidVisible = remember(successFreePaid) { mutableStateOf(false) }
        val displayCircleWaitListVisible = remember { mutableStateOf(false) }
        // The initial value is the cancel result itself, so null or false keeps the sheet closed
        // through the == true check below.
        val displayCircleCancelWaitListVisible = remember(successfullyCanceledWaitList) { mutableStateOf(successfullyCanceledWaitList) }
        val displayCircleJoinErrorVisible = remember(successJoin) { mutableStateOf(successJoin) }
        // This is a local copy of the decoded flag, changed optimistically by the join and cancel
        // actions.
        val alreadyJoined = remember { mutableStateOf(circleDetailsDecoded.alreadyJoined) }
        val paywallVisibleState = remember { mutableStateOf(false) }
        if (circleDetailsDecoded.fromCircleSubscriptionDetailsPage) {
            // The paywall opens once on entry; after it is dismissed, recomposition does not
            // reopen it.
            LaunchedEffect(Unit) { paywallVisibleState.value = true }
        }
        // The spinner is drawn in addition to the rest of the page, which is still composed
        // underneath.
        if (freePaidFlow.value is FreePaidSubsUIState.Loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { MinnectLoading() }
        }
        // The back handler is enabled, so system back runs handleBackPress like the on-screen
        // back button.
        BackHandler(true) { handleBackPress(fragment, successFreePaid, circleDetailsDecoded, successJoin, navController, circleDetails, successfullyCanceledWaitList) }
        // Only the argument flag fromCircleSubscriptionDetailsPage opens this sheet, and
        // dismissing it closes it.
        if (paywallVisibleState.value) {
            ModalBottomSheet(
                onDismissRequest = { paywallVisibleState.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) { PaySubsSheetContent(circleDetailsDecoded, paywallVisibleState).invoke(this) }
        }
        // Only the waitList action opens this sheet.
        if (displayCircleWaitListVisible.value) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleWaitListVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) {
                // The join request was sent when the sheet opened (see onJoinClicked below); the
                // sheet tells the user they are on the waitlist.
                CircleWaitlistSheet(
                    isFreeWaitlist = circleDetailsDecoded.joinForFree,
                    imgUrl = circleDetailsDecoded.imgUrl,
                    circlesName = circleDetailsDecoded.circleTitle,
                    onDismiss = { displayCircleWaitListVisible.value = false },
                )
            }
        }
        // The free action opens this sheet. It closes when the subscription result changes,
        // through the key on its state.
        if (displayCircleFreePaidVisible.value) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleFreePaidVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            ) {
                // The latest result is passed in, so the sheet can show the outcome once it
                // arrives.
                JoinFreePaidSheetContent(successFreePaid, circleDetailsDecoded, displayCircleFreePaidVisible)
            }
        }
        // This opens after a successful cancel request reports true.
        if (displayCircleCancelWaitListVisible.value == true) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleCancelWaitListVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            ) {
                CirclesWaitlistCanceledSheet(
                    isFree = circleDetailsDecoded.joinForFree,
                    circlesName = circleDetailsDecoded.circleTitle,
                    onDismiss = { displayCircleCancelWaitListVisible.value = false },
                )
            }
        }
        // The welcome variant differs from the waitlist sheet only by showYourInMessage.
        if (displayWelcomeVisible.value) {
            ModalBottomSheet(
                onDismissRequest = { displayWelcomeVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) {
                CircleWaitlistSheet(
                    isFreeWaitlist = circleDetailsDecoded.joinForFree,
                    imgUrl = circleDetailsDecoded.imgUrl,
                    circlesName = circleDetailsDecoded.circleTitle,
                    showYourInMessage = true,
                    onDismiss = { displayWelcomeVisible.value = false },
                )
            }
        }
        // A join result of true opens the plain waitlist sheet again.
        if (displayCircleJoinErrorVisible.value == true) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleJoinErrorVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) {
                CircleWaitlistSheet(
                    isFreeWaitlist = circleDetailsDecoded.joinForFree,
                    imgUrl = circleDetailsDecoded.imgUrl,
                    circlesName = circleDetailsDecoded.circleTitle,
                    onDismiss = { displayCircleJoinErrorVisible.value = false },
                )
            }
        }
        // The effect reruns only when one of the three errors changes, so an identical repeated
        // message does not show a second toast.
        LaunchedEffect(errorFreePaid, errorJoin, errorMessageWaitList) {
            // The free/paid error takes priority, then the join error, then the cancel error. For
            // example, if errorJoin is "" and the others are null, msg is "" and the toast shows
            // errorMessage.
            val msg = errorFreePaid ?: errorJoin ?: errorMessageWaitList
            if (msg != null) {
                Toast.makeText(context, msg.ifBlank { errorMessage }, Toast.LENGTH_SHORT).show()
            }
        }
        // The result is true if any source says joined. For example, with successJoin null,
        // joinWaitListSuccess false and alreadyJoined true, it gives true.
        val didJoinAndNotRegisteredEvent = successJoin == true || circleDetailsDecoded.joinWaitListSuccess || alreadyJoined.value
        // A server result, even false, overrides the argument flag. The argument flag applies only
        // while the result is null.
        val didJoinAndNotRegisteredFreeEvent = successFreePaid ?: circleDetailsDecoded.joinFreePaidSuccess
        val didJoinAndNotRegisteredFreeEventForCard = successFreePaid ?: circleDetailsDecoded.joinFreePaidSuccess
        val circleTitle = circleDetailsDecoded.circleTitle
        val description = circleDetailsDecoded.description
        val imgUrl = circleDetailsDecoded.imgUrl
        val date = circleDetailsDecoded.date
        val membersCount = circleDetailsDecoded.memberCount
        val isWaitList = circleDetailsDecoded.isWaitList
        // The subscribe button shows only for paid circles that are not on a waitlist.
        val isPaid = !circleDetailsDecoded.joinForFree
        // The guest flag is read once per composition lifetime, so later changes on the fragment
        // are not picked up here.
        val guestUser = remember { fragment.isGuestUser }
        CircleDetailsScreen(
            onBackClick = {
                fragment.onBackTapEvent(backStackEntry.destination.route ?: "")
                handleBackPress(fragment, successFreePaid, circleDetailsDecoded, successJoin, navController, circleDetails, successfullyCanceledWaitList)
            },
            isWaitListJoined = didJoinAndNotRegisteredEvent,
            showSubscribe = isPaid && !isWaitList,
            cancelWaitList = {
                viewModel.cancelWaitList(circleDetailsDecoded.circleId)
                // As on joining, the local flag follows the request, so the join button comes back.
                alreadyJoined.value = false
            },
            // The screen names the action its button stands for.
            onJoinClicked = { action ->
                when (action) {
                    "subscribe" -> handleNavigation(circleDetails, navController, fragment,
                        CirclesNavScreens.CircleSubscriptionPage(circleDetails ?: ""))
                    "waitList" -> {
                        // The request is sent first, then the flag is set without waiting for the
                        // result, then the waitlist sheet opens.
                        viewModel.joinWaitList(circleDetailsDecoded.circleId)
                        alreadyJoined.value = true
                        displayCircleWaitListVisible.value = true
                    }
                    "free" -> {
                        // A free circle is joined with an empty payment method and price.
                        circleChatViewModel.subscribeToFreePaidCircle(
                            SubscriptionRequestBody(SubscriptionModel(paymentMethodId = "", stripePPriceId = "")),
                            circleDetailsDecoded.circleId,
                            fragment.getUserType()
                        )
                        // The sheet opens right away. Its state resets when the subscription
                        // result arrives.
                        displayCircleFreePaidVisible.value = true
                    }
                    "goToCircle" -> handleNavigation(circleDetails, navController, fragment,
                        CirclesNavScreens.CircleChatPage(circleDetails ?: ""))
                }
            },
            onLoginClicked = { NavigateToLoginWithCircle(fragment).invoke(circleDetails ?: "") },
            onSignupClicked = { NavigateToSignupWithCircle(fragment).invoke(circleDetails ?: "") },
            isGuestUser = guestUser,
            imageUrl = imgUrl,
            title = circleTitle,
            description = description,
            date = date,
            participantsCount = membersCount,
            joinFreeSuccess = didJoinAndNotRegisteredFreeEvent,
            showJoinWaitList = isWaitList,
            showGoToCircle = didJoinAndNotRegisteredFreeEventForCard || circleDetailsDecoded.alreadyJoined,
        )
    }

    /**
     * Reports the page's outcome to the fragment, hands the raw arguments back, then leaves the
     * page. The SystemBack handler and the on-screen back button both call it.
     */
    private fun handleBackPress(
        fragment: CirclesHomeFragment,
        successFreePaid: Boolean?,
        details: CircleDetailsArgumentsData,
        successJoin: Boolean?,
        navController: NavHostController,
        circleDetails: String?,
        successfullyCanceledWaitList: Boolean?
    ) {
        // The first value prefers the server result over the argument flag. The second is true if
        // either join source says so. The third is true only on a confirmed cancel.
        fragment.onBackFromCircleInfoEvent(
            successFreePaid ?: details.joinFreePaidSuccess,
            successJoin == true || details.joinWaitListSuccess,
            successfullyCanceledWaitList == true
        )
        // This must run before popping, since after the pop previousBackStackEntry would refer to
        // a different entry. On the root entry it is null, so nothing is saved but the pop still
        // happens.
        navController.previousBackStackEntry?.savedStateHandle?.set("circleDetail", circleDetails)
        navController.popBackStack()
    }

    /**
     * Used for both the subscription and chat destinations, which take the same raw arguments
     * string as this page.
     */
    private fun handleNavigation(
        circleDetails: String?,
        navController: NavHostController,
        fragment: CirclesHomeFragment,
        route: CirclesNavScreens,
    ) {
        // The raw arguments are saved before navigating, so the destination can read them.
        fragment.saveCircleDetailsArguments(circleDetails ?: "")
        // Navigation happens only after the arguments are saved on the fragment.
        navController.navigate(route)
    }
}
