/*
 * Renders the input bar at the bottom of the expert chat screen. It shows either a text field with
 * a microphone button or a pair of upload and record-video buttons. The choice depends on the
 * answer type, any pending media uploads and a scan of the message history. User actions leave
 * only through the passed callbacks and eventDispatcher intents; local state is just the typed
 * text and the observed keyboard state. When any upload has failed, a full-size clickable layer
 * covers the bar and sends taps to retryUploads.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.model.state.MediaUploadItemState
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.designsystem.prevparams.ChatEntityMessagePrevParam
import com.lanlenor.valuetainment.designsystem.textfield.ExpertChatTextField
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatViewModel
import com.lanlenor.valuetainment.theme.Gray400
import com.lanlenor.valuetainment.theme.components.Keyboard
import com.lanlenor.valuetainment.theme.components.keyboardAsState

/**
 * Here it only fills the format argument of the message-limit error text passed to the text field.
 */
const val EXPERT_MIN_MESSAGE_COUNT = 0

@Composable
fun ExpertChatBottomBar(
    voiceRecorderClick: () -> Unit,
    retryUploads: () -> Unit,
    answerType: String,
    expertId: String,
    eventDispatcher: (ExpertChatContract.Intent) -> Unit,
    list: List<ChatEntity.Message>,
    uploads: List<MediaUploadItemState>,
    makePublicContent: @Composable () -> Unit,
    showTagExpertPage: (Boolean) -> Unit,
    getTaggedExperts: (String) -> Unit,
    model: ExpertChatViewModel?,
) {
    // Reversed so index 0 is the last element of list, which the scans below treat as the newest
    // message. It is recomputed only when list changes.
    val messages: List<ChatEntity.Message> = remember(list) { list.reversed() }
    val hasUploads = uploads.isNotEmpty()
    // Holds the same value as hasUploads. It only switches the microphone tint to gray.
    val isUploading = hasUploads
    // A single failed upload turns on the retry overlay at the end of the Box.
    val hasError = uploads.any { it.mediaUpload.isFailed }
    // IntrinsicSize.Min gives the Box the column's height, so the fillMaxSize overlay covers
    // exactly the bar and not the whole screen.
    Box(
        modifier = Modifier.height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart
    ) {
        // The modifier order matters. The line is drawn behind the white background before
        // padding, so it sits on the outer top edge. imePadding then lifts the content above the
        // on-screen keyboard.
        Column(
            modifier = Modifier
                .background(Color.White)
                .drawBehind {
                    // Draws a 1dp light-gray border along the top edge only (y = 0 from x = 0 to
                    // the full width).
                    drawLine(
                        color = Color.LightGray,
                        start = Offset(x = 0f, y = 0f),
                        end = Offset(x = size.width, y = 0f),
                        strokeWidth = 1.dp.toPx(),
                    )
                }
                .padding(vertical = 12.dp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // True shows the text input (see the branch below). A missing match gives -1; with no
            // video request it is true. Example: a non-expert video request at 0 and an expert
            // non-text message at 3 gives false, since the request is newer than the answer.
            // With the video request at 2 and the expert message at 0, it is true when there are
            // no announcements. With no matches at all, it is true. Any announcement makes it false.
            val messagesBlockInput = remember(messages) {
                // This finds the newest message not sent by the expert that asks for a video
                // answer. It is -1 if there is none.
                val firstVideoIndex = messages.indexOfFirst { it.senderId != expertId  && it.answerType == "video" }
                // This finds the newest expert message that is not plain text, such as a media
                // answer. It is -1 if there is none.
                val firstExpertOthersIndex = messages.indexOfFirst { it.senderId == expertId  && it.contentType != "text"  }
                // Any announcement anywhere in the history makes the result false.
                val firstExpertNotification = messages.indexOfFirst { it.isAnnouncement }
                ((firstVideoIndex == -1 || firstExpertOthersIndex in 0 until firstVideoIndex)  && firstExpertNotification == -1 || (firstExpertOthersIndex == -1 && firstVideoIndex == -1 && firstExpertNotification == -1))
            }

            // any on an empty list is false, so this is false whenever nothing is uploading.
            val isVideoUpload = hasUploads && uploads.any { it.mediaUpload.mediaType == MediaUpload.MediaType.Video }
            // Requires at least one message, since first() throws on an empty list. Only the
            // newest message's status decides expiry.
            val isExpired = messages.first().status == "Expired"

            // Read by delegation, so a keyboard change recomposes the bar. It is used only to
            // decide when makePublicContent appears in the text branch.
            val keyboardState by keyboardAsState()
            // Text input unless a video upload is pending or a video answer is still expected
            if (!isVideoUpload && (answerType != "video" || messagesBlockInput || isExpired)) {
                // This state lives inside the branch. Switching to the button branch drops it, so
                // typed text is lost. Example: answerType "video" with a newer pending video
                // request switches to the buttons.
                var textMessage by remember { mutableStateOf("") }
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets the text field take all width left over after the microphone
                    // column.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val label = stringResource(R.string.expert_chat_message_limit_error, EXPERT_MIN_MESSAGE_COUNT)
                        val placeHolder = stringResource(R.string.hint_write_a_message)
                        // Disabled while any upload is listed. The nullable view model and the
                        // tagging callbacks are passed through unchanged.
                        ExpertChatTextField(
                            text = textMessage,
                            onValueChange = { textMessage = it },
                            modifier = Modifier.widthIn(min = 200.dp, max = 600.dp),
                            errorText = label,
                            placeholderText = placeHolder,
                            enabled = !hasUploads,
                            showTagExpertPage = showTagExpertPage,
                            getTaggedExperts = getTaggedExperts,
                            viewModel = model,
                            eventDispatcher = eventDispatcher
                        )
                    }
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        // Also disabled while uploads are listed, so a recording cannot start
                        // during an upload. The 8dp start padding comes out of the 48dp size.
                        IconButton(
                            onClick = voiceRecorderClick,
                            modifier = Modifier
                                .size(48.dp)
                                .padding(start = 8.dp),
                            enabled = !hasUploads
                        ){
                            // Gray while uploads are pending, matching the disabled state;
                            // otherwise blue.
                            Icon(
                                painter = painterResource(id = MinnectIcons.microphone),
                                contentDescription = "next",
                                tint = if(isUploading) Gray400 else Color(0xFF0C41FA),
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
                // In the text branch the make-public content appears only while the keyboard is
                // open. In the button branch it is always shown.
                if (keyboardState == Keyboard.Opened) { makePublicContent() }
            }
            else {
                // This branch is also reached when a video upload is pending. In that case both
                // buttons below are shown but disabled until the upload list no longer holds a
                // video.
                Row(
                    modifier = Modifier.padding(
                        horizontal = 20.dp,
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Dispatches Intent.Upload. The view model decides how the file is picked and
                    // sent.
                    OutlinedButton(
                        onClick = { eventDispatcher(ExpertChatContract.Intent.Upload) },
                        modifier = Modifier.weight(1f), enabled = !isVideoUpload, shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = Color.Black
                        ),
                        border = BorderStroke(1.dp, Color.Black),
                        content = {
                            Text(text = stringResource(R.string.btn_expert_chat_answer_upload))
                        }
                    )
                    // Both buttons use weight 1f, so they split the remaining width equally around
                    // this 20dp gap.
                    Spacer(modifier = Modifier.width(20.dp))
                    // Dispatches Intent.VideoRecord and is disabled under the same condition as
                    // the upload button.
                    Button(
                        onClick = { eventDispatcher(ExpertChatContract.Intent.VideoRecord) },
                        modifier = Modifier.weight(1f), enabled = !isVideoUpload, shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Black,
                            contentColor = Color.White
                        ),
                        content = {
                            Text(text = stringResource(R.string.btn_expert_chat_answer_video))
                        }
                    )
                }
                // Always shown under the answer buttons, unlike the keyboard-gated text branch.
                makePublicContent()
            }
        }
        // Drawn after the Column inside the Box, so it lies on top and catches taps meant for the
        // controls beneath while a failed upload exists.
        if (hasError) {
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        onClick = retryUploads,
                    )
            )
        }
    }
}

/**
 * Renders the bar once per message from ChatEntityMessagePrevParam. The list holds exactly one
 * message, so first() has an element.
 */
@PreviewLightDark
@Composable
fun ExpertChatBottomBarPreview(
    @PreviewParameter(ChatEntityMessagePrevParam::class) messages: ChatEntity.Message
) {
    // answerType "text" always selects the text branch. The last three positional arguments are
    // showTagExpertPage, getTaggedExperts and a null model.
    ExpertChatBottomBar(
        voiceRecorderClick = {},
        retryUploads = {},
        answerType = "text",
        expertId = "expert123",
        eventDispatcher = {},
        list = listOf(messages),
        uploads = emptyList(),
        makePublicContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                // A black divider separates the make-public option from the input row above.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = Color.Black
                )
                // The whole row is clickable, but the preview handler does nothing.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .clickable(onClick = { }),
                ) {
                    // A static checkbox image with no checked state, shown for layout only.
                    Image(
                        painter = painterResource(
                            id = R.drawable.ic_checkbox
                        ),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Stacks the bold title above the smaller description, both left-aligned
                    // beside the checkbox.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.btn_expert_chat_make_public_title),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.btn_expert_chat_make_public_description),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        },
        {},
        {},
        null
    )
}
