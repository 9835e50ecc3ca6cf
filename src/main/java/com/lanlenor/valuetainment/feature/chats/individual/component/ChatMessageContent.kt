/*
 * Renders the body of one chat message: an attachment view chosen by the attachment's UI type, or
 * linkified text when there is no attachment, then an optional view count and an optional status
 * line. The composable holds no state of its own. Playback progress, download events and click
 * handlers come from the caller and are passed unchanged to the video or audio sub-components, so
 * the caller owns player and download state.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.viewsCountFormat
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUiType
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.uiType
import com.lanlenor.valuetainment.theme.gray475
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Only the audio branch reads progress, amplitude, downloadEvents and the drag callbacks.
 * hasSavingLink, savingDownloadProgress and onSaveClick go to both the video and audio views.
 */
@Composable
fun ChatMessageContent(
    playVideo: (messageId: String, attachmentUrl: String) -> Unit,
    progress: Float,
    isPlaying: Boolean,
    currentPlayingAudio: LocalAudio?,
    localAudio: LocalAudio?,
    amplitude: List<Int>,
    contentType: String?,
    data: ChatEntity.Message?,
    status: String?,
    message: String,
    expertId: String,
    downloadEvents: DownloadEvents,
    viewCount: Long,
    mediaActionClick: (ChatEntity.Message) -> Unit,
    onProgressChange: (Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    hasSavingLink:Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick:()->Unit,
    modifier: Modifier = Modifier,
    isAnnouncement: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The text branch runs only when the attachment is null, which includes a null data, so a
        // message with an attachment never shows its text here.
        if (data?.attachment != null) {
            // If uiType yields null, the attachment is treated as NON_SUPPORTED and shown through
            // UnsupportedAttachmentContent.
            val attachmentUiType = data?.attachment?.uiType ?: AttachmentUiType.NON_SUPPORTED
            // A missing URL or file size becomes an empty string rather than null, so downstream
            // views always receive non-null text.
            val attachmentDownloadUrl = data?.attachment?.url ?: ""
            val attachmentSize = data?.attachment?.fileSize ?: ""
            val attachmentDuration = data?.attachment?.duration
            when (attachmentUiType) {
                AttachmentUiType.VIDEO -> {
                    // The inner callback supplies the attachment URL and the outer lambda adds the
                    // message id, falling back to an empty string when the id is null.
                    VideoMessageContent(
                        playVideo = { playVideo(data?.id ?: "", it) },
                        cancelUpload = null,
                        attachmentUrl = attachmentDownloadUrl,
                        thumbnailUrl = data?.attachment?.thumbnail?.url,
                        durationSec = attachmentDuration,
                        status = status ?: "",
                        hasSavingLink = hasSavingLink,
                        savingDownloadProgress = savingDownloadProgress,
                        onSaveClick = onSaveClick
                    )
                }
                AttachmentUiType.AUDIO -> {
                    // The audio player alone gets 8dp of space above and below it; video and
                    // unsupported attachments get none.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Inside this branch data is non-null, because its attachment was non-null, so
                    // the let always forwards the message to mediaActionClick.
                    AudioMessageContent(
                        onProgressChange = onProgressChange,
                        playProgress = progress,

                        isPlaying = isPlaying,
                        currentPlayingAudio = currentPlayingAudio,
                        localAudio = localAudio,
                        downloadProgress = downloadEvents,
                        mediaActionClick = {
                            data?.let { mediaActionClick(it) }
                        },
                        durationSec = attachmentDuration,
                        size = attachmentSize,
                        amplitudes = amplitude,
                        onProgressDragStart = onProgressDragStart,
                        onProgressDragStop = onProgressDragStop,
                        hasSavingLink = hasSavingLink,
                        savingDownloadProgress = savingDownloadProgress,
                        onSaveClick = onSaveClick
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Any uiType not matched above falls to the empty else branch, so the attachment
                // area renders nothing.
                AttachmentUiType.NON_SUPPORTED -> {
                    UnsupportedAttachmentContent(attachmentUrl = attachmentDownloadUrl)
                }
                else -> {}
            }
        } else {

            // The vertical padding gives plain text the same 8dp spacing that the audio branch
            // adds with spacers.
            DefaultLinkifyText(
                text = message,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
            )

        }

        // The view count appears only when public is exactly true and senderType equals "Expert".
        // A null data or a null public skips it.
        if (data?.public == true && data.senderType=="Expert") {
            // Keying remember on viewCount means viewsCountFormat runs again only when the count
            // changes, not on every recomposition.
            val viewsText = remember(viewCount) {
                viewCount.viewsCountFormat()
            }
            Text(
                text = viewsText,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .fillMaxWidth(),
                color = gray475,
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.End,
                lineHeight = 18.sp,

                )

        }
        // A null status hides the line entirely, while an empty string still emits an empty Text
        // below the content.
        status?.let { it1 ->
            Text(
                text = it1,
                style = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight(700),
                    color = Color(0xFF7F7F80),
                    fontFamily = FontFamily(Font(R.font.manrope)),
                    lineHeight = 24.sp,
                )
            )
        }
    }
}
