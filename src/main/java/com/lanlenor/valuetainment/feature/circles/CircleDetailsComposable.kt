package com.lanlenor.valuetainment.feature.circles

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

@OptIn(ExperimentalMaterial3Api::class)
class CircleDetailsComposable(
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
    private val context: Context,
    private val errorMessage: String
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        LaunchedEffect(Unit) { fragment.onCircleDetailsOpened() }
        val viewModel: CircleDetailViewModel = koinViewModel()
        val circleChatViewModel: CircleChatViewModel = koinViewModel()
        // Captured once, so the observed saved state stays tied to the entry that was current on
        // first composition, even after later navigation.
        val navigation = remember { navController.currentBackStackEntry }
        val observableValue = navigation?.savedStateHandle?.getLiveData<String>("circleDetail")?.observeAsState()
        val freePaidFlow = circleChatViewModel.freePaidSubscriptionState.collectAsState(
            FreePaidSubsUIState.Loading
        )
        val joinWaitList = viewModel.joinWaitList.collectAsState(JoinCircleUIState.Loading)
        val cancelWaitListObservable = viewModel.cancelWaitList.collectAsState()
        // A safe cast yields null for every other state, so these values are null unless the flow
        // is in the matching state.
        val successfullyCanceledWaitList = (cancelWaitListObservable.value as? CancelWaitListUIState.Success)?.success
        val errorMessageWaitList = (cancelWaitListObservable.value as? CancelWaitListUIState.Error)?.message
        val errorFreePaid = (freePaidFlow.value as? FreePaidSubsUIState.Error)?.error
        val errorJoin = (joinWaitList.value as? JoinCircleUIState.Error)?.message
        val successJoin = (joinWaitList.value as? JoinCircleUIState.Success)?.success
        val successFreePaid = (freePaidFlow.value as? FreePaidSubsUIState.Success)?.success
        val circleDetails = backStackEntry.toRoute<CirclesNavScreens.CircleDetailsPage>().circleDetailsArguments
        // Arguments stored in the saved state handle take precedence over the route arguments
        val savedStateValue = observableValue?.value ?: circleDetails
        val circleDetailsDecoded = fragment.decodeCircleDetailsArguments(savedStateValue ?: "")
        // Reassigned on every recomposition from the decoded arguments.
        fragment.viewModel.circleId = circleDetailsDecoded.circleId
        // Keyed on successFreePaid, so a new purchase result recomputes it. It starts visible if
        // that result is true, or if the decoded arguments already report joinFreePaidSuccess.
        val displayWelcomeVisible = rememberSaveable(successFreePaid) { mutableStateOf(successFreePaid == true || circleDetailsDecoded.joinFreePaidSuccess) }
        // Keyed on successFreePaid, so every new result resets this sheet to hidden.
        val displayCircleFreePaidVisible = remember(successFreePaid) { mutableStateOf(false) }
        val displayCircleWaitListVisible = remember { mutableStateOf(false) }
        // These are nullable Booleans keyed on the latest result. A new result resets visibility
        // to that value, and null keeps the sheet hidden, hence the `== true` checks below.
        val displayCircleCancelWaitListVisible = remember(successfullyCanceledWaitList) { mutableStateOf(successfullyCanceledWaitList) }
        val displayCircleJoinErrorVisible = remember(successJoin) { mutableStateOf(successJoin) }
        val alreadyJoined = remember { mutableStateOf(circleDetailsDecoded.alreadyJoined) }
        val paywallVisibleState = remember { mutableStateOf(false) }
        // Runs once while this screen stays composed, so dismissing the paywall does not reopen it
        // on recomposition.
        if (circleDetailsDecoded.fromCircleSubscriptionDetailsPage) {
            LaunchedEffect(Unit) { paywallVisibleState.value = true }
        }
        // The loading box is added alongside the screen, not instead of it, so the details still
        // compose underneath.
        if (freePaidFlow.value is FreePaidSubsUIState.Loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { MinnectLoading() }
        }
        // The back handler is created disabled, so system back is not intercepted here; only the
        // on-screen back button runs handleBackPress.
        BackHandler(false) { handleBackPress(fragment, successFreePaid, circleDetailsDecoded, successJoin, navController, circleDetails, successfullyCanceledWaitList) }
        if (paywallVisibleState.value) {
            ModalBottomSheet(
                onDismissRequest = { paywallVisibleState.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) { PaywallSheetContent(mutableState = paywallVisibleState, restorePurchase = { circleDetailsDecoded.fromCirclesScreenBox }) }
        }
        if (displayCircleWaitListVisible.value) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleWaitListVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) {
                WaitListSheetContent(mutableState = displayCircleWaitListVisible, joinWaitList = circleDetailsDecoded) {
                    viewModel.requestJoinWaitList(circleDetailsDecoded.circleId)
                    // Marked as joined locally as soon as the request is sent, without waiting for
                    // the joinWaitList result.
                    alreadyJoined.value = true
                }
            }
        }
        if (displayCircleFreePaidVisible.value) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleFreePaidVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            ) {
                CircleFreePaidSheetContent(successFreePaid, circleDetailsDecoded) {
                    displayCircleFreePaidVisible.value = false
                }
            }
        }
        if (displayCircleCancelWaitListVisible.value == true) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleCancelWaitListVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            ) {
                CircleCancelWaitListSheetContent(mutableState = displayCircleCancelWaitListVisible, joinWaitList = circleDetailsDecoded)
            }
        }
        if (displayWelcomeVisible.value) {
            ModalBottomSheet(
                onDismissRequest = { displayWelcomeVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) { WelcomeSheetContent(circleDetailsDecoded, successFreePaid, displayWelcomeVisible) }
        }
        if (displayCircleJoinErrorVisible.value == true) {
            ModalBottomSheet(
                onDismissRequest = { displayCircleJoinErrorVisible.value = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) { JoinErrorSheetContent(successJoin, circleDetailsDecoded, displayCircleJoinErrorVisible) }
        }
        // Re-runs only when one of the three errors changes and shows at most one toast. Priority
        // is free/paid, then join, then wait list. A blank message falls back to errorMessage.
        LaunchedEffect(errorFreePaid, errorJoin, errorMessageWaitList) {
            val msg = errorFreePaid ?: errorJoin ?: errorMessageWaitList
            if (msg != null) {
                Toast.makeText(context, msg.ifBlank { errorMessage }, Toast.LENGTH_SHORT).show()
            }
        }
        // True if any source reports a join: the live result, the decoded arguments, or the local
        // flag set from the wait list sheet.
        val didJoinAndNotRegisteredEvent = successJoin == true || circleDetailsDecoded.joinWaitListSuccess || alreadyJoined.value
        // A non-null result, including false, overrides the flag from the arguments. Null falls
        // back to joinFreePaidSuccess.
        val didJoinAndNotRegisteredFreeEvent = successFreePaid ?: circleDetailsDecoded.joinFreePaidSuccess
        val didJoinAndNotRegisteredFreeEventForCard = successFreePaid ?: circleDetailsDecoded.joinFreePaidSuccess
        val circleTitle = circleDetailsDecoded.circleTitle
        val description = circleDetailsDecoded.description
        val imgUrl = circleDetailsDecoded.imgUrl
        val date = circleDetailsDecoded.date
        val membersCount = circleDetailsDecoded.memberCount
        val isWaitList = circleDetailsDecoded.isWaitList
        val isPaid = !circleDetailsDecoded.joinForFree
        // Read once on first composition, so later changes to the guest state are not picked up
        // here.
        val guestUser = remember { fragment.isGuestUser }
        CircleDetailsScreen(
            onBackButtonTap = {
                handleBackPress(fragment, successFreePaid, circleDetailsDecoded, successJoin, navController, circleDetails, successfullyCanceledWaitList)
            },
            didJoinAndNotRegisteredEvent = didJoinAndNotRegisteredEvent,
            isPaid = isPaid,
            toggleLocked = { displayCircleWaitListVisible.value = true },
            navigateToCircle = { route -> handleNavigation(circleDetails, navController, circleChatViewModel, circleDetailsDecoded, fragment, viewModel, route) },
            onBackTapDetails = { fragment.onBackTapEvent(backStackEntry.destination.route ?: "") },
            dismissCircleDetails = { fragment.onCircleDetailsClosed(backStackEntry.destination.route ?: "") },
            isGuestUser = guestUser,
            imgUrl = imgUrl,
            circleTitle = circleTitle,
            description = description,
            date = date,
            memberCount = membersCount,
            didJoinAndNotRegisteredFreeEvent = didJoinAndNotRegisteredFreeEvent,
            isWaitList = isWaitList,
            didJoinAndNotRegisteredFreeEventForCard = didJoinAndNotRegisteredFreeEventForCard
        )
    }

    private fun handleBackPress(
        fragment: CirclesHomeFragment,
        successFreePaid: Boolean?,
        details: CircleDetailsArgumentsData,
        successJoin: Boolean?,
        navController: NavHostController,
        circleDetails: String?,
        successfullyCanceledWaitList: Boolean?
    ) {
        // The same fallbacks as the screen state apply: null purchase result uses the argument
        // flag, and null join or cancel results count as false.
        fragment.onBackFromCircleInfoEvent(
            successFreePaid ?: details.joinFreePaidSuccess,
            successJoin == true || details.joinWaitListSuccess,
            successfullyCanceledWaitList == true
        )
        // Writes under the same "circleDetail" key that invoke observes. It is set before popping
        // so the previous entry already holds the route arguments when it becomes current again.
        navController.previousBackStackEntry?.savedStateHandle?.set("circleDetail", circleDetails)
        navController.popBackStack()
    }

    private fun handleNavigation(
        circleDetails: String?,
        navController: NavHostController,
        circleChatViewModel: CircleChatViewModel,
        details: CircleDetailsArgumentsData,
        fragment: CirclesHomeFragment,
        viewModel: CircleDetailViewModel,
        route: String
    ) {
        // Both view models get the circle id and the raw arguments are saved before navigating, so
        // the destination can read them.
        viewModel.circleId = details.circleId
        circleChatViewModel.circleId = details.circleId
        fragment.saveCircleDetailsArguments(circleDetails ?: "")
        navController.navigate(route)
    }
}
