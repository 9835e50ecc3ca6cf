/*
 * Hosts the guest-checkout and chat screens in one navigation graph and passes the caller's state
 * and callbacks down to each screen. The host starts on the guest checkout screen for guests and
 * on the user chat screen otherwise. One remembered controller is shared by the order summary,
 * input, guest checkout and question screens. The same GuestCheckoutViewModel instance is handed
 * to the order summary, input and question screens, so state set on one of them is visible to the
 * others.
 */
package com.lanlenor.valuetainment.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import com.lanlenor.valuetainment.feature.guestcheckout.GCSubmitMessage
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Holds no state of its own besides the nav controller, so every value shown by a screen comes
 * from these parameters and changes only when the caller passes new ones. backPressed defaults to
 * a no-op, so both the guest checkout screen and the success screen do nothing on back unless the
 * caller supplies a handler.
 */
@Composable
fun GuestCheckoutNavigation(
    submitMessageLoading: Boolean,
    backPressed: () -> Unit = {},
    gcSubmitMessageResponse: GCSubmitMessage?,
    byLine: String,
    rating: Float,
    acceptMakePublic: (makePublicRequest: MakePublicRequest) -> Unit,
    showMakePublicSheet: () -> Unit,
    mediaActionClick: (IndividualMessageState) -> Unit,
    onSaveClick: (message: ChatEntity.Message) -> Unit,
    onProgressChange: (Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    messagePagingItems: LazyPagingItems<IndividualMessageState>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,
    amplitudeMap: SnapshotStateMap<String, List<Int>>,
    gPayReady: Boolean,
    progress: Float,
    isPlaying: Boolean,
    makePublicLoading: Boolean,
    currentPlayingAudio: LocalAudio?,
    navigateToLogin: () -> Unit,
    navigateToSignUp: () -> Unit,
    termsAndConditionsClick: () -> Unit,
    policyClick: () -> Unit,
    firstName: String,
    lastName: String,
    avatarUrl: String,
    expertDetailActivityChatItemClickFromUser: () -> Unit,
    isVerified: Boolean,
    textAnswerRate: Int?,
    videoAnswerRate: Int?,
    eventDispatcher: (IndividualChatContract.Intent) -> Unit,
    chatEntity: UiState<ChatEntity>,
    state: IndividualChatContract.State,
    expertDetailActivityClick: () -> Unit,
    guestCheckoutViewModel: GuestCheckoutViewModel,
    continueAsGuestTapped: () -> Unit,
    proceedToPaymentTappedEvent: () -> Unit,
    guestCheckoutSuccessPageDismissedEvent: () -> Unit,
    onNewMessageVisible: (IndividualMessageState) -> Unit,
) {
    // Read directly each time this function runs rather than collected as Compose state, so it
    // picks the start route from whatever AppState holds at that moment.
    val isGuestCheckout = AppState.isGuest // Check if it's in guest checkout state
    // Remembered so the same controller and its back stack survive recomposition; a new controller
    // on each pass would reset navigation to the start route.
    val navController = rememberNavController()
    // With isGuestCheckout true the graph opens on GuestCheckoutScreenNav; with false it opens on
    // UserChatScreenNav. The other routes are reachable only by navigating from those screens
    // through navController.
    NavHost(
        navController = navController,
        startDestination = if (isGuestCheckout) NavScreens.GuestCheckoutScreenNav else NavScreens.UserChatScreenNav
    ) {
        // Gets both answer rates, because either may be null, and passes firstName on as
        // expertFirstName. It also receives navController and the payment and success-dismissed
        // callbacks.
        composable<NavScreens.OrderSummaryScreenNav> {
            GuestCheckoutSummaryDestination(
                it = it,
                guestCheckoutViewModel = guestCheckoutViewModel,
                videoAnswerRate = videoAnswerRate,
                textAnswerRate = textAnswerRate,
                submitMessageLoading = submitMessageLoading,
                gcSubmitMessageResponse = gcSubmitMessageResponse,
                eventDispatcher = eventDispatcher,
                gPayReady = gPayReady,
                proceedToPaymentTappedEvent = proceedToPaymentTappedEvent,
                navController = navController,
                guestCheckoutSuccessPageDismissedEvent = guestCheckoutSuccessPageDismissedEvent,
                expertFirstName = firstName
            )
        }

        // Gets only the back-stack entry, the shared view model and the controller, so any input
        // it collects reaches the other screens through the view model.
        composable<NavScreens.InputScreen> {
            GuestCheckoutInputDestination(
                it = it,
                guestCheckoutViewModel = guestCheckoutViewModel,
                navController = navController
            )
        }

        // Login, sign-up and continue-as-guest actions stay with the caller; navController lets
        // this screen move forward inside this host.
        composable<NavScreens.GuestCheckoutScreenNav> {
            GuestCheckoutScreenDestination(
                backPressed = backPressed,
                navigateToLogin = navigateToLogin,
                navigateToSignUp = navigateToSignUp,
                termsAndConditionsClick = termsAndConditionsClick,
                policyClick = policyClick,
                continueAsGuestTapped = continueAsGuestTapped,
                navController = navController
            )
        }

        // Receives the expert profile fields and the video rate but not the text rate, so this
        // screen cannot show a text price.
        composable<NavScreens.QuestionScreenNav> {
            GuestCheckoutQuestionDestination(
                videoAnswerRate = videoAnswerRate,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatarUrl,
                byLine = byLine,
                isVerified = isVerified,
                rating = rating,
                navController = navController,
                guestCheckoutViewModel = guestCheckoutViewModel
            )
        }

        // Gets no navController, so from this graph's point of view it cannot move to the
        // guest-checkout routes; every action goes out through the callbacks and eventDispatcher.
        composable<NavScreens.UserChatScreenNav> {
            UserChatDestination(
                textAnswerRate = textAnswerRate,
                videoAnswerRate = videoAnswerRate,
                acceptMakePublic = acceptMakePublic,
                showMakePublicSheet = showMakePublicSheet,
                mediaActionClick = mediaActionClick,
                onProgressChange = onProgressChange,
                onProgressDragStart = onProgressDragStart,
                onProgressDragStop = onProgressDragStop,
                messagePagingItems = messagePagingItems,
                downloadMap = downloadMap,
                localAudioMap = localAudioMap,
                amplitudeMap = amplitudeMap,
                gPayReady = gPayReady,
                progress = progress,
                isPlaying = isPlaying,
                makePublicLoading = makePublicLoading,
                currentPlayingAudio = currentPlayingAudio,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatarUrl,
                expertDetailActivityChatItemClickFromUser = expertDetailActivityChatItemClickFromUser,
                isVerified = isVerified,
                eventDispatcher = eventDispatcher,
                chatEntity = chatEntity,
                state = state,
                expertDetailActivityClick = expertDetailActivityClick,
                onNewMessageVisible = onNewMessageVisible,
                onSaveClick = onSaveClick
            )
        }

        // The content lambda is built by calling guestCheckoutSuccessContent with backPressed,
        // instead of being written inline.
        composable<NavScreens.SuccessScreenNav>(content = guestCheckoutSuccessContent(backPressed))
    }

}
