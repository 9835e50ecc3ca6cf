package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Composable content that renders CirclesChatScreen with a fixed chat, three tags, one text
 * message and four uploading messages; its callbacks do nothing.
 */
internal object CirclesChatScreenLambda12: Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(
        it: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Recompose unless the inputs are unchanged and the composer allows skipping
        if (`$changed` and 0x51 != 16 || !`$composer`.skipping) {
            // Opens a trace section that the traceEventEnd check below closes; the key and name
            // identify this block in composition traces.
            if (isTraceInProgress()) {
                traceEventStart(
                    420990552,
                    `$changed`,
                    -1,
                    "com.lanlenor.valuetainment.feature.circles.chat.ComposableSingletons\$CirclesChatScreenKt.lambda-9.<anonymous> (CirclesChatScreen.kt:1307)",
                )
            }
            // cache(false) builds the value on first composition and returns the stored one
            // afterwards, so these MutableState fields keep their values across recompositions.
            // Cached values are matched by call order, so the cache calls here must not be
            // reordered or made conditional.
            val audio = `$composer`.cache(false) {
                MessageItemState.Content.AudioMessageItemState(
                    "",
                    waveForm = WaveFormData(listOf(0, 3, 3, 7, 6, 5, 4, 3, 3, 0, 0, 0)),
                    "12Kb",
                    83,
                    mutableStateOf(false),
                    mutableStateOf(false),
                    mutableStateOf(null),
                    mutableStateOf(false),
                    mutableStateOf(null),
                )
            }
            // Built after audio because it embeds it. Every message below is a copy of this one
            // with text, status and sometimes isSentByCurrentUser replaced.
            val message = `$composer`.cache(false) {
                MessageItemState(
                    dayOfWeek = "Jamie",
                    formattedTime = "Aug 21, 5:38 PM",
                    text = audio,
                    status = "sent",
                    username = "",
                    profileImage = "",
                    color = "FFFFFF",
                    ringColor = "FFFFFF",
                    messageBackgroundColor = "FFFFFF",
                )
            }
            // Not cached, so this tag list is rebuilt on every recomposition; all three tags have
            // empty image URLs.
            val text = listOf(
                CircleTagData(
                    name = "Alex",
                    lastName = "Carter",
                    imageUrl = "",
                ),
                CircleTagData(
                    name = "Sam",
                    lastName = "Taylor",
                    imageUrl = "",
                ),
                CircleTagData(
                    name = "Chris",
                    lastName = "Morgan",
                    imageUrl = "",
                ),
            )
            // Both flags are cached so the text message rebuilt each pass gets the same states;
            // both start true.
            val textFlag1 = `$composer`.cache(false) {
                mutableStateOf(true)
            }
            val textFlag2 = `$composer`.cache(false) {
                mutableStateOf(true)
            }
            // The single outgoing text message has isSentByCurrentUser set to true and status set
            // to null.
            val textMessages = listOf(
                message.copy(
                    text = MessageItemState.Content.TextMessageItemState(
                        text = "Some text message",
                        tagsSelectorExpandedState = textFlag1,
                        highlightedState = textFlag2),
                    isSentByCurrentUser = true,
                    status = null
                )
            )
            // States for the uploading items in list order: audio uses A, B and C (C starts at
            // 0.4f), the file uses D, the video E and the image F.
            val flagA = `$composer`.cache(false) { mutableStateOf(true) }
            val flagB = `$composer`.cache(false) { mutableStateOf(false) }
            val flagC = `$composer`.cache(false) { mutableStateOf(0.4f) }
            val flagD = `$composer`.cache(false) { mutableStateOf(false) }
            val flagE = `$composer`.cache(false) { mutableStateOf(false) }
            val flagF = `$composer`.cache(false) { mutableStateOf(false) }
            // All four uploading items show the failed-to-send status string, which is read from
            // resources on every composition.
            val messages = listOf(
                message.copy(
                    text = MessageItemState.Content.UploadingAudioItemState(
                        0L,
                        "",
                        waveForm = WaveFormData(listOf(0, 0, 3, 3, 4, 5, 5, 0, 0, 0, 0)),
                        size = "13Kb",
                        usDownloading = flagA,
                        isPlaying = flagB,
                        uploadingProgress = flagC,
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status),
                ),
                message.copy(
                    text = MessageItemState.Content.UploadFileItemState(
                        0L,
                        "",
                        fileName = "Grow your business.pdf",
                        fileSize = "23Mb",
                        progress = flagD
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status),
                ),
                message.copy(
                    text = MessageItemState.Content.UploadVideoItemState(
                        0L,
                        "",
                        "",
                        progress = flagE
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status),
                ),
                message.copy(
                    text = MessageItemState.Content.UploadImageItemState(
                        0L,
                        "",
                        progress = flagF
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status),
                )
            )
            // All inputs are sample data, and onPostActions and onBackClick are no-op objects, so
            // interaction never changes what is shown.
            CirclesChatScreen(
                modifier = Modifier.fillMaxSize(),
                attachedAudioPlaybackMode = true,
                showIamTyping = true,
                fileName = "My doc.pdf",
                fileSize = "1.2 kb",
                tags = text,
                chatId = "Business Proposal Workshop",
                chatDescription = "Alex Carter, Chris Morgan",
                chatImage = "",
                messages = textMessages,
                uploadingMessages = messages,
                uploadingText = "",
                followingSomeone = false,
                replyToMessage = null,
                editingMessage = null,
                selectedMessage = null,
                scrollToMessageSignal = false,
                canRepost = false,
                expandTagSelector = true,
                onPostActions = CirclesChatScreenLambda12Callback,
                onBackClick = CirclesChatScreenLambda12Action,
                canTextAlert = true,
                isNeedToShowLoadingDialog = false
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Inputs are unchanged and skipping is allowed, so the output from the previous
            // composition is kept.
            `$composer`.skipToGroupEnd()
        }
    }
}
