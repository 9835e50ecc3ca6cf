package com.lanlenor.valuetainment.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavBackStackEntry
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
 * Chat destination content. Plain values such as progress, isPlaying, makePublicLoading and state
 * are fixed when the instance is built, so showing newer values needs a new instance. The
 * SnapshotStateMaps and LazyPagingItems are held as the same objects, so changes made to them
 * remain visible through this instance. The NavBackStackEntry argument is never read.
 */
internal class UserChatLambda(
    private val textAnswerRate: Int?,
    private val videoAnswerRate: Int?,
    private val acceptMakePublic: (MakePublicRequest) -> Unit,
    private val showMakePublicSheet: () -> Unit,
    private val mediaActionClick: (IndividualMessageState) -> Unit,
    private val onProgressChange: (Float) -> Unit,
    private val onProgressDragStart: () -> Unit,
    private val onProgressDragStop: () -> Unit,
    private val messagePagingItems: LazyPagingItems<IndividualMessageState>,
    private val downloadMap: SnapshotStateMap<String, DownloadEvents>,
    private val localAudioMap: SnapshotStateMap<String, LocalAudio>,
    private val amplitudeMap: SnapshotStateMap<String, List<Int>>,
    private val gPayReady: Boolean,
    private val progress: Float,
    private val isPlaying: Boolean,
    private val makePublicLoading: Boolean,
    private val currentPlayingAudio: LocalAudio?,
    private val firstName: String,
    private val lastName: String,
    private val avatarUrl: String,
    private val expertDetailActivityChatItemClickFromUser: () -> Unit,
    private val isVerified: Boolean,
    private val eventDispatcher: (IndividualChatContract.Intent) -> Unit,
    private val chatEntity: UiState<ChatEntity>,
    private val state: IndividualChatContract.State,
    private val expertDetailActivityClick: () -> Unit,
    private val onNewMessageVisible: (IndividualMessageState) -> Unit,
    private val onSaveClick: (ChatEntity.Message) -> Unit,
) :
    @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Rates widen from Int? to Long? and keep null, so 250 becomes 250L and null stays null.
        // This differs from the question screen, where null becomes 0. Only showMakePublicSheet,
        // the two expert clicks and eventDispatcher get wrapper instances. A new set is created on
        // every invocation; the remaining callbacks are passed through unchanged.
        UserChatContent(
            acceptMakePublic = acceptMakePublic,
            showMakePublicSheet = ShowMakePublicSheetLambda(showMakePublicSheet),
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
            expertDetailActivityChatItemClickFromUser = ExpertDetailChatItemClickLambda(
                expertDetailActivityChatItemClickFromUser
            ),
            isVerified = isVerified,
            textAnswerRate = textAnswerRate?.toLong(),
            videoAnswerRate = videoAnswerRate?.toLong(),
            eventDispatcher = IndividualChatEventLambda(eventDispatcher),
            chatEntity = chatEntity,
            state = state,
            expertDetailActivityClick = ExpertDetailClickLambda(expertDetailActivityClick),
            onNewMessageVisible = onNewMessageVisible,
            onSaveClick = onSaveClick
        )
    }
}
