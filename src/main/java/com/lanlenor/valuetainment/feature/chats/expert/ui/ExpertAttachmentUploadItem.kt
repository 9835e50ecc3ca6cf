/*
 * Renders one outgoing expert media upload as a chat item: a header with the expert's avatar, name
 * and a sending label, then an audio player or a video preview, an error icon, and a status
 * caption. The `isFailed` flag decides the background tint, tap-to-retry, the error icon, the
 * action buttons and the caption. An id of 0 also changes the sending label, whether cancel is
 * offered and the caption. All playback state comes from the caller, and each media callback is
 * given `mediaUpload.id`.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.feature.chats.individual.component.AudioMessageContent
import com.lanlenor.valuetainment.feature.chats.individual.component.ChatMessageOwnerContent
import com.lanlenor.valuetainment.feature.chats.individual.component.VideoMessageContent
import com.lanlenor.valuetainment.theme.failed
import com.lanlenor.valuetainment.theme.failedTransparent
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Stateless: audio playback, progress and drag handling are passed in and sent back to the caller,
 * so this item only chooses what to show from `mediaUpload`.
 */
@Composable
fun ExpertAttachmentUploadItem(
    mediaUpload: MediaUpload,
    expertPictureUrl: String?,
    expertFirstName: String?,
    expertLastName: String?,
    playingAudio: LocalAudio?,
    isPlaying: Boolean,
    playingAudioProgress: Float,
    localAudio: LocalAudio?,
    playMediaUpload: (mediaId: Long) -> Unit,
    retryMediaUpload: (mediaId: Long) -> Unit,
    cancelMediaUpload: (mediaId: Long) -> Unit,
    onProgressChange: (progress: Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background colour is remembered with `mediaUpload` as the key, so it is worked out again
    // only when a different upload value arrives. A failed item gets the `failedTransparent` tint;
    // any other item stays transparent.
    Column(
        modifier = modifier
            .background(
                remember(mediaUpload) { if (mediaUpload.isFailed) failedTransparent else Color.Transparent }
            )
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .conditional(mediaUpload.isFailed) {
                // The clickable modifier is added only for a failed upload, so a tap anywhere on
                // the item retries it. Items that have not failed have no click handler.
                clickable { retryMediaUpload(mediaUpload.id) }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val profilePictureSize = 36.dp
        // 48dp is the 36dp avatar plus the 12dp start padding of the name block, so content below
        // lines up under the name.
        val itemTextStartFill = 48.dp
        // An id of 0 means the upload has no id yet, and the sending label, the video cancel
        // action and the caption treat it as a separate state.
        val hasNoId = mediaUpload.id == 0L
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // "sending..." appears only when the id is not 0 and the upload has not failed. In
            // every other case the label is empty.
            val sendingText = remember(mediaUpload) { if (!hasNoId && !mediaUpload.isFailed) "sending..." else "" }
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(expertPictureUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(id = R.string.description),
                modifier = Modifier
                    .size(profilePictureSize)
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.profile_placeholder),
                error = painterResource(
                    id = R.drawable.profile_placeholder
                ),
                contentScale = ContentScale.Crop
            )
            // The slot that would hold a date shows the sending status from `sendingText` instead.
            ChatMessageOwnerContent(
                firstName = expertFirstName ?: "",
                lastName = expertLastName ?: "",
                date = sendingText,
                type = "audio",
                modifier = Modifier
                    .padding(start = 12.dp)
            )
        }

        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val itemTextEndFill = 10.dp
            // Only the Audio media type gets the audio player; every other media type is rendered
            // as a video.
            if (mediaUpload.mediaType == MediaUpload.MediaType.Audio) {
                // Integer division truncates the value, so a `fileSize` of 5000 shows "4 Kb" and
                // anything below 1024 shows "0 Kb".
                val audioSizeText = remember(mediaUpload) { "${mediaUpload.fileSize / 1024} Kb" }
                AudioMessageContent(
                    onProgressChange = onProgressChange,
                    playProgress = playingAudioProgress,
                    isPlaying = isPlaying,
                    currentPlayingAudio = playingAudio,
                    localAudio = localAudio,
                    downloadProgress = if (mediaUpload.isFailed) DownloadEvents.UploadFailed(mediaUpload.id) else DownloadEvents.Upload(mediaUpload.id),
                    mediaActionClick = {
                        if (mediaUpload.isFailed) {
                            // When the upload has failed, the action button calls
                            // `playMediaUpload`.
                            playMediaUpload(mediaUpload.id)
                        } else {
                            // While the upload is still pending, the same button cancels it.
                            cancelMediaUpload(mediaUpload.id)
                        }
                    },
                    durationSec = null,
                    size = audioSizeText,
                    amplitudes = emptyList(),
                    modifier = Modifier
                        .padding(start = itemTextStartFill)
                        .weight(1f),
                    onProgressDragStart = onProgressDragStart,
                    onProgressDragStop = onProgressDragStop,
                    hasSavingLink = false,
                    savingDownloadProgress = DownloadEvents.Default,
                    onSaveClick = {}
                )
            } else {
                // `cancelUpload` is null when the id is 0, so no cancel action is passed until the
                // upload has an id. The status is "play" after a failure and "uploading"
                // otherwise, and `attachmentUrl` falls back to an empty string when the file URI
                // has no path.
                VideoMessageContent(
                    playVideo = { playMediaUpload(mediaUpload.id) },
                    cancelUpload = if (hasNoId) null else {{ cancelMediaUpload(mediaUpload.id) }},
                    attachmentUrl = mediaUpload.fileUri.path ?: "",
                    durationSec = null,
                    thumbnailUrl = null,
                    status = remember(mediaUpload) { if (mediaUpload.isFailed) "play" else "uploading" },
                    hasSavingLink = false,
                    savingDownloadProgress = DownloadEvents.Default,
                    onSaveClick = {},
                    modifier = Modifier.padding(start = itemTextStartFill)
                )
                // The weighted spacer pushes the error icon to the end of the row. In the audio
                // branch the player itself takes the `weight(1f)` instead.
                Spacer(Modifier.weight(1f))
            }
            // The error icon is shown only for failed uploads, after the content at the end of the
            // row.
            if (mediaUpload.isFailed) {
                Image(
                    painterResource(id = MinnectIcons.errorFilled),
                    contentDescription = "",
                    modifier = Modifier.padding(start = itemTextEndFill, end = 20.dp)
                )
            }
        }
        // The branches are checked in order, so an upload with id 0 shows the processing text even
        // if it has also failed. The text colour still follows `isFailed` alone, so that case gets
        // the failed colour with the processing message.
        Text(
            remember(mediaUpload) {
                when {
                    hasNoId -> "your video is processing, please wait..."
                    mediaUpload.isFailed -> "Failed to send"
                    else -> "Pending"
                }
            },
            modifier = Modifier.padding(start = itemTextStartFill, top = 5.dp),
            color = if (mediaUpload.isFailed) failed else gray500,
            fontSize = 10.sp,
            fontWeight = FontWeight(700),
            lineHeight = 24.sp
        )
    }
}
