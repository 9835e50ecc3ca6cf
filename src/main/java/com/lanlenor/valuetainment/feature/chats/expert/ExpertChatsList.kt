/*
 * Builds the expert's chat list by reading several State holders into plain values and wrapping
 * activity and view model calls in small callback objects for ExpertChatsListContent. Data goes
 * down as values, and user actions come back up through the wrappers. Most wrappers forward one
 * call to the view model or the activity. ExpertChatsListContent also gets the view model itself,
 * along with its download, audio, amplitude and playback fields. The caller owns the paging items,
 * which are shared by the list, the media lookup, the intent handler and the view-count handler.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import com.lanlenor.valuetainment.feature.chats.expert.ui.ExpertChatsListContent

/**
 * Gathers callbacks and state from the activity and its view model and passes them to
 * ExpertChatsListContent.
 */
@Composable
internal fun ExpertChatsList(
    activity: ExpertChatActivity,
    blockedStatus: Boolean?,
    messages: LazyPagingItems<ExpertMessageState>,
    firstName: String?,
    lastName: String?,
    avatarUrl: String?,
    potentialAmount: String,
    hasNewMessage: Boolean,
    blockResponseState: State<BlockUiState?>,
    showVoiceFeatureState: State<Boolean>,
    uiStateState: State<ExpertChatContract.UiState>,
    taggedExpertsState: State<List<CircleTagData>>,
    chatId: String?,
    individualName: String?,
    makePublicDiscount: String?,
    context: Context,
    individualId: String?
) {
    // Every Ref wrapper and every map or audio field below comes from this one view model
    // instance.
    val viewModel = activity.viewModel
    // Reading value here subscribes this composable to the state, so any change recomposes it and
    // passes the new value down.
    val blockResponse = blockResponseState.value
    val showVoiceFeature = showVoiceFeatureState.value
    val uiState = uiStateState.value
    val taggedExperts = taggedExpertsState.value
    // This is built once per composition so that onSaveClick can reuse it. A null message is
    // ignored there. A non-null one is saved only after storage permission is granted.
    val saveMedia = SaveMessageMediaAction(activity)

    // Null first name, last name and avatar become empty strings, so the content never receives
    // null for them. expertDetailActivityChatItemClickFromExpert is always null from this caller.
    // PlayMessageMediaAction searches only the pages of messages that are already loaded.
    ExpertChatsListContent(
        playPauseRecordedAudio = PlayPauseRecordedAudioRef(viewModel),
        sendVoiceRecordingClick = SendVoiceRecordingRef(viewModel),
        deleteRecordingClick = DeleteRecordingRef(viewModel),
        startVoiceRecorder = CheckVoiceRecordPermissionRef(activity),
        cancelVoiceRecorder = CancelVoiceRecorderRef(viewModel),
        stopVoiceRecorder = StopVoiceRecorderRef(viewModel),
        playUpload = PlayUploadIntentAction(activity),
        retryUpload = RetryUploadIntentAction(activity),
        cancelUpload = CancelUploadIntentAction(activity),
        blockUser = BlockUserRef(viewModel),
        blockUserResponse = blockResponse,
        mediaActionClick = PlayMessageMediaAction(messages, activity),
        onSaveClick = { message -> message?.let { saveMedia(it) } },
        onProgressChange = UpdateAudioProgressRef(viewModel),
        onProgressDragStart = HoldAudioProgressRef(viewModel),
        onProgressDragStop = ReleaseAudioProgressRef(viewModel),
        blockedStatus = blockedStatus,
        dismissVoiceFeature = DismissVoiceFeatureRef(viewModel),
        messagePagingItems = messages,
        downloadMap = viewModel.downloadMap,
        localAudioMap = viewModel.localAudios,
        amplitudeMap = viewModel.amplitudes,
        progress = viewModel.playingAudioProgress,
        showVoiceFeature = showVoiceFeature,
        isPlaying = viewModel.isCurrentlyPlaying,
        currentPlayingAudio = viewModel.playingLocalAudio,
        recordedAudio = viewModel.recordedLocalAudio,
        timerText = viewModel.timerText,
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        avatarUrl = avatarUrl.orEmpty(),
        potentialAmount = potentialAmount,
        hasNewMessage = hasNewMessage,
        eventDispatcher = ExpertChatIntentHandler(activity, chatId, messages),
        state = uiState,
        expertDetailActivityChatItemClickFromExpert = null,
        makePublicContent = { MakePublicVisibilityContent(activity, individualName, makePublicDiscount) },
        taggedExpertList = taggedExperts,
        getTaggedExperts = GetTaggedExpertsRef(viewModel),
        userProfileClick = OpenUserDetailAction(activity, context, individualId),
        viewModel = viewModel,
        expertMakePublicRequest = MakePublicRequestRef(viewModel),
        expertMakePublicInfo = OpenOptInSheetAction(activity, makePublicDiscount),
        onNewMessageVisible = UpdateMessageViewCountHandler(messages, activity),
    )
}
