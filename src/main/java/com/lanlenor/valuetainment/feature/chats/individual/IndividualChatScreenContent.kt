/*
 * Composable screen content that reads the activity's arguments, chat entity, audio container and
 * Compose State holders. From them it derives display values, such as the expert name, avatar and
 * rating, and chooses a fallback for each missing value. It then passes these values, with
 * callback action objects bound to the activity, into GuestCheckoutNavigation. The State values
 * are read through property delegation inside the composable, so a change to any of them makes
 * this content recompose. The audio container values are read directly and passed on as they are.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.core.navigation.GuestCheckoutNavigation
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.experts.model.isVerified
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import com.lanlenor.valuetainment.feature.guestcheckout.GCSubmitMessage

/**
 * Screen content of the individual chat: passes the activity's state and callbacks to the guest checkout navigation.
 */
class IndividualChatScreenContent(
    private val activity: IndividualChatActivity
,
    private val chatEntityData: ChatEntity?
,
    private val messages: LazyPagingItems<IndividualMessageState>
,
    private val submitMessageLoadingDelegate: State<Boolean>
,
    private val gcSubmitMessageResponseDelegate: State<GCSubmitMessage?>
,
    private val gPayReadyDelegate: State<Boolean>
,
    private val chatEntityDelegate: State<UiState<ChatEntity>>
,
    private val uiStateDelegate: State<IndividualChatContract.State>
,
    private val makePublicDiscount: String
) {
    /**
     * Must be called from within a composition. Every call rebuilds the derived values and the
     * intent handler from the current activity state.
     */
    @Composable
    operator fun invoke() {
        // Reading a State through `by` subscribes this composition to it. A new value recomposes
        // the screen with that value.
        val submitMessageLoading by submitMessageLoadingDelegate
        val gcSubmitMessageResponse by gcSubmitMessageResponseDelegate
        // Becomes an empty string when the activity has no args or the byLine is null.
        val byLine = activity.args?.byLine.orEmpty()
        // Falls back to 0f when args or the rating are missing.
        val rating = activity.args?.rating ?: 0f
        // These audio values come straight from the activity's audio container and are not wrapped
        // in State delegates here.
        val downloadedFiles = activity.audioStateContainer.downloadMap
        val localAudios = activity.audioStateContainer.localAudios
        val amplitudes = activity.audioStateContainer.amplitudes
        val gPayReady by gPayReadyDelegate
        val playingAudioProgress = activity.audioStateContainer.playingAudioProgress
        val currentlyPlaying = activity.audioStateContainer.isCurrentlyPlaying
        val makePublicLoading = activity.viewModel.makePublicLoading
        val playingMessage = activity.audioStateContainer.playingLocalAudio
        // Args take precedence over the chat entity. For example, if args.expertFirstName is null
        // and the entity's expert firstName is "Ann", the result is "Ann". If both are null, it is
        // "".
        val expertFirstName = activity.args?.expertFirstName
            ?: chatEntityData?.expert?.firstName.orEmpty()
        val expertLastName = activity.args?.expertLastName
            ?: chatEntityData?.expert?.lastName.orEmpty()
        val avatarUrl = activity.args?.expertAvatarUrl
            ?: chatEntityData?.expert?.urlPicture.orEmpty()
        // The answer rates stay nullable and have no fallback to the chat entity.
        val textAnswerRate = activity.args?.textAnswerRate
        val videoAnswerRate = activity.args?.videoAnswerRate
        val chatEntityState by chatEntityDelegate
        val loadingState by uiStateDelegate
        // Comparing with true turns a null chat entity or expert into false, so a missing expert
        // counts as unverified.
        val isUserVerified = chatEntityData?.expert?.isVerified() == true
        val gcViewModel = activity.gcViewModel
        // A new handler is created on every recomposition, because it is not remembered.
        val eventDispatcher = IndividualChatIntentHandler(activity, chatEntityData, messages, gPayReadyDelegate)
        GuestCheckoutNavigation(
            submitMessageLoading = submitMessageLoading,
            backPressed = { activity.viewModel.onEventDispatcher(IndividualChatContract.Intent.Back) },
            gcSubmitMessageResponse = gcSubmitMessageResponse,
            byLine = byLine,
            rating = rating,
            acceptMakePublic = activity.viewModel::acceptMakePublic,
            showMakePublicSheet = { activity.showOptInPublicQASheet(makePublicDiscount) },
            mediaActionClick = {
                if (it.message.public && activity.audioStateContainer.isReadyToPlay(it.message.id)) {
                    // The view count is updated only for public messages whose audio the container
                    // reports as ready. Readiness is checked before mediaActionClick runs, and
                    // playback is handled for every click.
                    activity.viewModel.onEventDispatcher(
                        IndividualChatContract.Intent.UpdateMessageViewCount(
                            it
                        )
                    )
                }
                activity.audioStateContainer.mediaActionClick(it.message)
            },
            onSaveClick = { message ->
                activity.requestExternalStoragePermission { granted ->
                    if (granted) {
                        // Media saving is toggled only after the storage permission is granted. A
                        // denial does nothing.
                        activity.viewModel.toggleSavingMedia(message)
                    }
                }
            },
            onProgressChange = activity.audioStateContainer::seekTo,
            onProgressDragStart = activity.audioStateContainer::holdCurrentPlayback,
            onProgressDragStop = activity.audioStateContainer::releaseCurrentPlayback,
            messagePagingItems = messages,
            downloadMap = downloadedFiles,
            localAudioMap = localAudios,
            amplitudeMap = amplitudes,
            gPayReady = gPayReady,
            progress = playingAudioProgress,
            isPlaying = currentlyPlaying,
            makePublicLoading = makePublicLoading,
            currentPlayingAudio = playingMessage,
            navigateToLogin = { activity.navigateToLogin() },
            navigateToSignUp = NavigateToSingUpAction(activity),
            termsAndConditionsClick = TermsAndConditionsAction(activity),
            policyClick = PolicyAction(activity),
            firstName = expertFirstName,
            lastName = expertLastName,
            avatarUrl = avatarUrl,
            expertDetailActivityChatItemClickFromUser = ShowExpertDetailOnTapAction(activity),
            isVerified = isUserVerified,
            textAnswerRate = textAnswerRate,
            videoAnswerRate = videoAnswerRate,
            eventDispatcher = eventDispatcher,
            chatEntity = chatEntityState,
            state = loadingState,
            expertDetailActivityClick = ShowExpertDetailAction(activity),
            guestCheckoutViewModel = gcViewModel,
            continueAsGuestTapped = ContinueAsGuestAction(activity),
            proceedToPaymentTappedEvent = ProceedToPaymentAction(activity),
            guestCheckoutSuccessPageDismissedEvent = DismissGuestCheckoutSuccessAction(activity),
            onNewMessageVisible = MakeMessagePublicAction(activity),
        )
    }
}
