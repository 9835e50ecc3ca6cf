/*
 * Passes the individual chat screen's data and callbacks through to UserChatContent and keeps no
 * state or effects of its own. The caller owns all of it: the paged messages, the three
 * SnapshotStateMaps keyed by String for downloads, local audio and amplitudes, and the playback
 * progress and playing flag. Writes to those maps recompose whichever composables read them inside
 * the content, without this function being called again. Control flows the other way through the
 * callbacks, which the content invokes and the caller handles. Name, avatar URL and verified flag
 * are plain values, and the two rates are the only values converted before being handed on.
 */
package com.lanlenor.valuetainment.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract
import com.lanlenor.valuetainment.feature.chats.individual.page.UserChatContent
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Chat destination content of the guest checkout graph: the user's chat with the expert.
 */
@Composable
internal fun UserChatDestination(
    textAnswerRate: Int?,
    videoAnswerRate: Int?,
    acceptMakePublic: (MakePublicRequest) -> Unit,
    showMakePublicSheet: () -> Unit,
    mediaActionClick: (IndividualMessageState) -> Unit,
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
    firstName: String,
    lastName: String,
    avatarUrl: String,
    expertDetailActivityChatItemClickFromUser: () -> Unit,
    isVerified: Boolean,
    eventDispatcher: (IndividualChatContract.Intent) -> Unit,
    chatEntity: UiState<ChatEntity>,
    state: IndividualChatContract.State,
    expertDetailActivityClick: () -> Unit,
    onNewMessageVisible: (IndividualMessageState) -> Unit,
    onSaveClick: (ChatEntity.Message) -> Unit,
) {
    // Arguments are named, so their order here need not follow UserChatContent's parameter list.
    // currentPlayingAudio is the only value passed under a different name, as audio, so renaming
    // either side means changing this line. Nothing is remembered across recompositions; each
    // recomposition rebuilds every argument from the current parameter values.
    run {
        // Rates widen from Int? to Long? and keep null, so 250 becomes 250L and null stays null.
        // This differs from the question screen, where null becomes 0. Only showMakePublicSheet,
        // the two expert clicks and eventDispatcher get wrapper instances. A new set is created on
        // every invocation; the remaining callbacks are passed through unchanged.
        UserChatContent(
            acceptMakePublic = acceptMakePublic,
            showMakePublicSheet = ShowMakePublicSheetAction(showMakePublicSheet),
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
            audio = currentPlayingAudio,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl,
            expertDetailActivityChatItemClickFromUser = ExpertDetailChatItemClickAction(
                expertDetailActivityChatItemClickFromUser
            ),
            isVerified = isVerified,
            textAnswerRate = textAnswerRate?.toLong(),
            videoAnswerRate = videoAnswerRate?.toLong(),
            eventDispatcher = IndividualChatEventAction(eventDispatcher),
            chatEntity = chatEntity,
            state = state,
            expertDetailActivityClick = ExpertDetailClickAction(expertDetailActivityClick),
            onNewMessageVisible = onNewMessageVisible,
            onSaveClick = onSaveClick
        )
    }
}
