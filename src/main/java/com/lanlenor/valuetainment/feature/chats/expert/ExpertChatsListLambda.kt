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
internal fun ExpertChatsListLambda(
    activity: ExpertChatActivity,
    blockedStatus: Boolean?,
    messages: LazyPagingItems<ExpertMessageState>,
    firstName: String?,
    lastName: String?,
    avatarUrl: String?,
    potentialAmount: String,
    hasNewMessage: Boolean,
    blockResponseState: State<BlockUiState>,
    showVoiceFeatureState: State<Boolean>,
    uiStateState: State<ExpertChatContract.UiState>,
    taggedExpertsState: State<List<CircleTagData>>,
    chatId: String?,
    individualName: String?,
    makePublicDiscount: String?,
    context: Context,
    individualId: String?
) {
    val downloadMap = activity.viewModel.downloadMap
    val localAudios = activity.viewModel.localAudios
    val amplitudes = activity.viewModel.amplitudes
    // Reading value here subscribes this composable to the state, so any change recomposes it and
    // passes the new value down.
    val blockResponse = blockResponseState.value
    val playingAudioProgress = activity.viewModel.playingAudioProgress
    // Bound references compare equal when receiver and member match, so recreating them on each
    // recomposition does not count as a changed argument.
    val setPlaybackTime = activity.viewModel::setPlaybackTime

    val isCurrentlyPlaying = activity.viewModel.isCurrentlyPlaying
    val playingLocalAudio = activity.viewModel.playingLocalAudio
    val recordedLocalAudio = activity.viewModel.recordedLocalAudio
    val timerText = activity.viewModel.timerText
    val showVoiceFeature = showVoiceFeatureState.value
    val uiState = uiStateState.value
    val playAudio = activity.viewModel::playAudio
    // The same equality holds for these hand-built references, because they carry the member name
    // and signature.
    val updateAudioProgress = UpdateAudioProgressRef(activity.viewModel)
    val holdAudioProgress = HoldAudioProgressRef(activity.viewModel)
    val releaseAudioProgress = ReleaseAudioProgressRef(activity.viewModel)
    val playPauseRecordedAudio = PlayPauseRecordedAudioRef(activity.viewModel)
    val sendVoiceRecording = SendVoiceRecordingRef(activity.viewModel)
    val deleteRecording = DeleteRecordingRef(activity.viewModel)
    val checkVoiceRecordPermission = CheckVoiceRecordPermissionRef(activity)
    val startRecording = activity.viewModel::startRecording
    val stopRecording = activity.viewModel::stopRecording
    val taggedExperts = taggedExpertsState.value
    val showHideMetCallPopup = activity.viewModel::showHideMetCallPopup
    val showHideAskALangPopup = activity.viewModel::showHideAskALangPopup
    val viewModel = activity.viewModel
    val openVideoRecord: (Long) -> Unit = { activity.openVideoRecord(it) }
    val openVideoFolderOrPicker: (Long) -> Unit = { activity.openVideoFolderOrPicker(it) }
    val openPdfDoc: (Long) -> Unit = { activity.openPdfDoc(it) }
    // Like the selection callback below, this ignores messages that are not in the loaded page
    // snapshot.
    val updateMessageViewCount = UpdateMessageViewCountHandler(messages, activity)

    // Arguments are positional and many share a type, such as the parameterless actions, so a
    // reordering here still compiles but wires up the wrong handler.
    ExpertChatsListContent(
        playPauseRecordedAudio,
        sendVoiceRecording,
        deleteRecording,
        checkVoiceRecordPermission,
        startRecording,
        stopRecording,
        openVideoRecord,
        openVideoFolderOrPicker,
        openPdfDoc,
        setPlaybackTime,
        blockResponse,
        { message ->
            messages.itemSnapshotList.items.find { it.message.id == message.id }?.let { selectedMessage ->
                activity.viewModel.onEventDispatcher(
                    ExpertChatContract.Intent.SelectMessage(
                        selectedMessage
                    )
                )
            }
        },
        {
            activity.viewModel.onEventDispatcher(
                ExpertChatContract.Intent.OnUnBlock(
                    it
                )
            )
        },
        updateAudioProgress,
        holdAudioProgress,
        releaseAudioProgress,
        blockedStatus,
        playAudio,
        messages,
        downloadMap,
        localAudios,
        amplitudes,
        playingAudioProgress,
        showVoiceFeature,
        isCurrentlyPlaying,
        playingLocalAudio,
        recordedLocalAudio,
        timerText,
        firstName,
        lastName,
        avatarUrl,
        potentialAmount,
        hasNewMessage,
        { activity.highlightMessageAndScroll(chatId, it, messages) },
        uiState,
        { activity.finish() },
        { MakePublicVisibilityContent(activity, individualName, makePublicDiscount) },
        taggedExperts,
        showHideMetCallPopup,
        OpenUserDetailAction(
            activity,
            context,
            individualId
        ),
        viewModel,
        showHideAskALangPopup,
        OpenOptInSheetAction(
            activity,
            makePublicDiscount
        ),
        updateMessageViewCount
    )
}
