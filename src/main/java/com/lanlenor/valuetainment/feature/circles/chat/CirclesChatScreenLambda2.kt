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
 * Composable content that renders CirclesChatScreen from sample data. It matches
 * CirclesChatScreenLambda12 except for the positional 0.5f argument.
 */
internal object CirclesChatScreenLambda2: Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(
        it: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Recompose unless the inputs are unchanged and the composer allows skipping
        if (`$changed` and 0x51 != 16 || !`$composer`.skipping) {
            // Opens a trace section that the traceEventEnd check below closes; the key and name
            // identify this block in traces.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1649083870,
                    `$changed`,
                    -1,
                    "com.lanlenor.valuetainment.feature.circles.chat.ComposableSingletons\$CirclesChatScreenKt.lambda-10.<anonymous> (CirclesChatScreen.kt:1431)",
                )
            }
            // cache(false) computes the value once and then returns the stored instance, so
            // playback states survive recomposition. Cache slots are matched by call order, so
            // keep these calls unconditional and in this order.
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
            // Depends on audio, so it must come after it. It serves as the template that every
            // listed message copies.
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
            // Not cached, so the list is rebuilt each recomposition. Three tags, all with empty
            // image URLs.
            val tags = listOf(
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
            // Cached so the rebuilt text message keeps the same expanded and highlighted states;
            // both start true.
            val textFlag1 = `$composer`.cache(false) {
                mutableStateOf(true)
            }
            val textFlag2 = `$composer`.cache(false) {
                mutableStateOf(true)
            }
            // One message sent by the current user with no status.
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
            // States for the uploading items in list order: audio A to C (progress C starts at
            // 0.4f), file D, video E, image F.
            val flagA = `$composer`.cache(false) { mutableStateOf(true) }
            val flagB = `$composer`.cache(false) { mutableStateOf(false) }
            val flagC = `$composer`.cache(false) { mutableStateOf(0.4f) }
            val flagD = `$composer`.cache(false) { mutableStateOf(false) }
            val flagE = `$composer`.cache(false) { mutableStateOf(false) }
            val flagF = `$composer`.cache(false) { mutableStateOf(false) }
            // Each uploading item is given the failed-to-send status string from resources.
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
            // The positional 0.5f follows modifier and is the only argument that differs from
            // CirclesChatScreenLambda12. Both callbacks are no-ops.
            CirclesChatScreen(
                modifier = Modifier.fillMaxSize(),
                0.5f,
                attachedAudioPlaybackMode = true,
                showIamTyping = true,
                fileName = "My doc.pdf",
                fileSize = "1.2 kb",
                tags = tags,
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
                onPostActions = CirclesChatScreenLambda2Callback,
                onBackClick = CirclesChatScreenLambda2Action,
                canTextAlert = true,
                isNeedToShowLoadingDialog = false
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skip branch, taken when inputs are unchanged and the composer allows skipping; the
            // previous output is reused.
            `$composer`.skipToGroupEnd()
        }
    }
}
