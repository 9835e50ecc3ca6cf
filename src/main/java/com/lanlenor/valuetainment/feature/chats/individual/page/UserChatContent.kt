/*
 * Renders a user's one-to-one chat screen: a top app bar, plus a body chosen by the screen state
 * that shows a loader, an empty-chat composer or the full message list. Follow-up question prices
 * and the discount percent are worked out on each composition from the loaded chat, and the same
 * values go to both the empty page and the message page. Back, video call and send actions go up
 * as intents through eventDispatcher, while the playback, download and amplitude maps pass
 * unchanged to the message list. Two inputs are read side by side: the blocked flag and prices
 * come from chatEntity, and the user map and expert id come from state.
 */
package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract
import com.lanlenor.valuetainment.feature.chats.individual.component.ChatAppBar
import com.lanlenor.valuetainment.feature.chats.individual.model.ChatListData
import com.lanlenor.valuetainment.feature.chats.individual.model.toChatListData
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import kotlin.math.roundToInt
import kotlin.math.roundToLong

@Composable
fun UserChatContent(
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
    audio: LocalAudio?,
    firstName: String,
    lastName: String,
    avatarUrl: String,
    expertDetailActivityChatItemClickFromUser: () -> Unit,
    isVerified: Boolean,
    textAnswerRate: Long?,
    videoAnswerRate: Long?,
    eventDispatcher: (IndividualChatContract.Intent) -> Unit,
    chatEntity: UiState<ChatEntity>,
    state: IndividualChatContract.State,
    expertDetailActivityClick: () -> Unit,
    onNewMessageVisible: (IndividualMessageState) -> Unit,
    onSaveClick: (ChatEntity.Message) -> Unit,
) {
    // isBlocked is true only when the chat has loaded as UiState.Data and the expert's isBlocking
    // is exactly true, so a null or false flag, or any non-data UiState, gives false.
    val isBlocked = if(chatEntity is UiState.Data) chatEntity.data.expert.isBlocking == true else false
    // The content lambda gets the Scaffold's inner padding as it, and the Box applies it so the
    // body is not drawn under the app bar.
    Scaffold(
        topBar = {
            ChatAppBar(
                avatarUrl = avatarUrl,
                fullName = "$firstName $lastName",
                isVerified = isVerified,
                isBlocked = isBlocked,
                onBackClick = { eventDispatcher(IndividualChatContract.Intent.Back) },
                onVideoClick = { eventDispatcher(IndividualChatContract.Intent.VideoCall) },
                expertDetailActivityClick = expertDetailActivityClick
            )
        },

        ) {
        // Padding comes before background, so the light background fills only the area inside the
        // padding.
        Box(modifier = Modifier
            .padding(it)
            .background(Color(0xFFFDFDFD))) {
            // With a follow-up discount, the text price is the discounted total rounded to the
            // nearest Long (12.5 becomes 13, 12.4 becomes 12). Without one, or before the data
            // loads, it falls back to textAnswerRate, which may be null.
            val questionRate = if (chatEntity is UiState.Data) {
                if (chatEntity.data.hasFollowUpQuestionDiscount) chatEntity.data.followUpQuestionPrice.textPriceInfo.totalPrice.roundToLong() else textAnswerRate
            } else textAnswerRate
            // Works the same way as the text price, using the video price info and videoAnswerRate
            // as the fallback.
            val questionRate2 = if (chatEntity is UiState.Data) {
                if (chatEntity.data.hasFollowUpQuestionDiscount) chatEntity.data.followUpQuestionPrice.videoPriceInfo.totalPrice.roundToLong() else videoAnswerRate
            } else videoAnswerRate
            // The discount is held as a string and parsed: "15.6" gives 16. A missing discount, a
            // null value or a non-numeric string gives 0.
            val followUpQuestionDiscount =
                (chatEntity as? UiState.Data)?.data?.followUpQuestionDiscount?.discountValue?.toDoubleOrNull()?.roundToInt() ?: 0

            // Any State subtype other than these three falls to else and draws nothing inside the
            // box.
            when (state) {

                is IndividualChatContract.State.Loading -> LoaderPage()
                is IndividualChatContract.State.Empty -> {
                    // The empty page's onNext turns the chosen price, message text and answer type
                    // into a Send intent, the same way the message page does.
                    EmptyPage(
                        textRate = questionRate,
                        videoRate = questionRate2,
                        percent = followUpQuestionDiscount,
                        requestFocus = state.requestFocus,
                        gPayReady = gPayReady,
                        onNext = { answerRate, message, messageType ->
                            eventDispatcher(
                                IndividualChatContract.Intent.Send(
                                    price = answerRate,
                                    message = message,
                                    answerType = messageType
                                )
                            )
                        }
                    )
                }
                is IndividualChatContract.State.Details -> {
                    // Builds a lookup of both participants keyed by their ids, so the message list
                    // can resolve who sent each message. If both ids match, the expert entry
                    // replaces the individual one.
                    val userData = hashMapOf<String, ChatListData>().apply {
                        state.chatEntity.individual.toChatListData().let { put(it.id, it) }
                        state.chatEntity.expert.toChatListData().let { put(it.id, it) }
                    }

                    // The message-visible and media callbacks may receive null. The let calls drop
                    // nulls, so the parent handlers only ever get a real message. Prices here come
                    // from chatEntity, while the expert id and entity come from state.
                    PrivateChatPage(
                        messagePagingItems = messagePagingItems,
                        downloadMap = downloadMap,
                        localAudioMap = localAudioMap,
                        amplitudeMap = amplitudeMap,
                        gPayReady = gPayReady,
                        progress = progress,
                        isPlaying = isPlaying,
                        currentPlayingAudio = audio,
                        expertId = state.chatEntity.expertId,
                        chatEntity = state.chatEntity,
                        eventDispatcher = eventDispatcher,

                        textRate = questionRate,
                        videoRate = questionRate2,
                        percent = followUpQuestionDiscount,
                        expertDetailActivityChatItemClickFromUser = expertDetailActivityChatItemClickFromUser,
                        requestFocus = state.requestFocus,
                        onNext = { anRate, message, msgType ->
                            eventDispatcher(
                                IndividualChatContract.Intent.Send(
                                    price = anRate,
                                    message = message,
                                    answerType = msgType
                                )
                            )
                        },
                        acceptMakePublic = acceptMakePublic,
                        makePublicLoading = makePublicLoading,
                        showMakePublicSheet = showMakePublicSheet,
                        onNewMessageVisible = { message -> message?.let(onNewMessageVisible) },
                        users = userData,
                        mediaActionClick = { message -> message?.let(mediaActionClick) },
                        onSaveClick = onSaveClick,
                        onProgressChange = onProgressChange,
                        onProgressDragStart = onProgressDragStart,
                        onProgressDragStop = onProgressDragStop,
                    )
                }

                else -> Unit
            }
        }
    }
}
