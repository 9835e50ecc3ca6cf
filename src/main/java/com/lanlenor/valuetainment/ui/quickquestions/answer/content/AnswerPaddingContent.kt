/*
 * Renders the answer screen for one quick question and picks what to show from the viewer's role
 * in uiState.userInfo. It fills the header, body and bottom slots of BaseAnswerQuestionContent.
 * The header shows the time left. The body panel holds an author row, followed by either the
 * expert's attachment and answer controls or a read-only "not answered" block. The bottom bar
 * holds draft and send buttons and appears for experts only. The composable keeps no state: every
 * user action becomes an AnswerQuickQuestionContract.Intent passed to eventDispatcher, and the
 * screen changes only when the caller supplies a new UiState.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer.content

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.components.AppPanel
import com.lanlenor.valuetainment.theme.components.FilledButton
import com.lanlenor.valuetainment.theme.components.ScrollableTextField
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.answer.AttachmentDialog
import com.lanlenor.valuetainment.ui.quickquestions.answer.BaseAnswerQuestionContent
import com.lanlenor.valuetainment.ui.quickquestions.answer.ContainerText

/**
 * Draws from uiState alone and reports actions only through eventDispatcher, so every visible
 * effect of a tap depends on whatever handles the intents producing a new state. A null userInfo,
 * or a role matching neither EXPERT nor INDIVIDUAL, falls into the else branches. That viewer gets
 * the time_left_for_answer label, their own picture under the your_answer title, the read-only
 * block and no bottom bar.
 */
@Composable
fun AnswerPaddingContent(uiState: AnswerQuickQuestionContract.UiState, eventDispatcher: (AnswerQuickQuestionContract.Intent) -> Unit) {

    // The dialog stays composed for as long as isOpenAttachmentDialog is true. Its three callbacks
    // only dispatch intents, so it goes away only after the state handler clears that flag.
    if (uiState.isOpenAttachmentDialog) {
        AttachmentDialog(dismiss = { eventDispatcher(AnswerQuickQuestionContract.Intent.CloseAttachment) },
            recordAudio = { eventDispatcher(AnswerQuickQuestionContract.Intent.RecordAttachment) },
            chooseToAttach = { eventDispatcher(AnswerQuickQuestionContract.Intent.ChooseAttachment) })
    }

    // The header shows time_left exactly as the question holds it, with no formatting here. It
    // falls back to an empty string when the question or the field is null, so the ContainerText
    // is still drawn.
    BaseAnswerQuestionContent(
        uiState = uiState,
        eventDispatcher = eventDispatcher,
        header = {
            val titleTimeLeft = if (uiState.userInfo?.role == UserType.EXPERT.type) {
                // Only an expert gets answer_time_left. An individual, another role or a missing
                // userInfo all get time_left_for_answer.
                stringResource(id = R.string.answer_time_left)
            } else {
                stringResource(id = R.string.time_left_for_answer)
            }

            Text(
                titleTimeLeft,
                color = colorTextDescription,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            )

            val question = uiState.quickQuestion
            val expiredTime = question?.time_left ?: ""

            ContainerText(
                text = expiredTime,
                color = colorTextDescription
            )
        },
        body = {
            var picture: String?
            val title: String
            if (uiState.userInfo?.role == UserType.INDIVIDUAL.type) {
                // An individual sees who the question went to, taken from the question itself. The
                // name becomes empty when it is missing, while the picture is allowed to stay null
                // and is left for the image loader to handle.
                picture = uiState.quickQuestion?.expert_picture
                title = uiState.quickQuestion?.expert_name ?: ""
            } else {
                // Every non-individual viewer, experts included, sees their own picture with the
                // fixed your_answer title instead of an expert's name.
                picture = uiState.userInfo?.urlPicture
                title = stringResource(id = R.string.your_answer)
            }

            AppPanel(modifierContent = Modifier.padding(top = 8.dp),
                contentSlot = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The 24 dp avatar is clipped to a circle over a colorTextDescription
                        // background and cropped to fill it. Coil shows ic_user while loading and
                        // img_user_placeholder if the request fails.
                        AsyncImage(
                            model = ImageRequest.Builder(context = LocalContext.current)
                                .data(picture)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(colorTextDescription)
                                .size(24.dp),
                            error = painterResource(id = R.drawable.img_user_placeholder),
                            placeholder = painterResource(id = R.drawable.ic_user),
                            contentScale = ContentScale.Crop
                        )

                        // Keeps the title 8 dp clear of the avatar.
                        Spacer(modifier = Modifier.width(8.dp))

                        Text(
                            text = title,
                            color = colorTextDark,
                            style = MaterialTheme.typography.titleMedium
                        )

                        // A missing rating is treated as 0f. The star and number appear only when
                        // the rating is above zero and the viewer is an individual. For example,
                        // 4.5f shown to an individual displays a star and
                        // RatingFormatter.format(4.5f), while 0f, null, or any expert viewer hides
                        // both.
                        val rating = uiState.quickQuestion?.expertRating ?: 0f
                        if (rating > 0f && uiState.userInfo?.role == UserType.INDIVIDUAL.type) {
                            // The weighted spacer takes all width left after the avatar and title,
                            // which pushes the star and its number to the end edge of the row.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            )

                            Image(
                                painter = painterResource(id = R.drawable.ic_star_fill),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text = RatingFormatter.format(rating),
                                color = colorTextDark,
                                fontWeight = FontWeight.Bold,
                                fontSize = 13.sp
                            )
                        }
                    }

                    if (uiState.userInfo?.role == UserType.EXPERT.type) {

                        // Attachment controls appear only when answer_type equals "video" exactly.
                        // Any other value, or a null question, leaves the expert with just the
                        // text field below.
                        if (uiState.quickQuestion?.answer_type == "video") {
                            // isAttached chooses between the attached-file row (open, name, size,
                            // remove) and the attach row with its size-limit note. The row
                            // switches only after the handler updates isAttached in response to
                            // AttachFile or RemoveFile.
                            if (uiState.isAttached) {
                                Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {

                                    // This button is styled exactly like the attach button in the
                                    // other branch (4 dp corners, 32 dp height, same container
                                    // colour and label) but dispatches OpenFile, so a style change
                                    // to one should be mirrored in the other.
                                    Button(onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.OpenFile) },
                                        shape = RoundedCornerShape(4.dp),
                                        modifier = Modifier.height(32.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = Color(0xFF21BAEA)
                                        )) {
                                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                            Icon(painter = painterResource(id = R.drawable.ic_attach), contentDescription = null, modifier = Modifier.size(16.dp))
                                            Spacer(modifier = Modifier.width(8.dp))
                                            Text(text = stringResource(id = R.string.video), color = Color.White, style = MaterialTheme.typography.bodySmall)
                                        }
                                    }

                                    // weight(1f) gives the name and size column all space between
                                    // the button and the trash icon. Together with the one-line
                                    // ellipsis on the name, this keeps a long file name from
                                    // pushing the remove button out of the row.
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                        modifier = Modifier
                                            .weight(1f)
                                            .padding(horizontal = 8.dp)
                                    ) {
                                        // If isAttached is true while mediaEntity is null, the row
                                        // still lays out and shows blank name and size text.
                                        Text(
                                            text = uiState.mediaEntity?.name ?: "",
                                            color = colorTextDescription,
                                            style = MaterialTheme.typography.titleMedium,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )

                                        Text(
                                            text = uiState.mediaEntity?.sizeDescription ?: "",
                                            color = colorTextDescription,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }

                                    // Dispatches RemoveFile; the row turns back into the attach
                                    // row only once isAttached becomes false.
                                    IconButton(onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.RemoveFile) }) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_trash),
                                            contentDescription = null,
                                            modifier = Modifier.size(20.dp)
                                        )
                                    }
                                }

                            } else {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {

                                    // Dispatches AttachFile; no file picking happens in this
                                    // composable.
                                    Button(
                                        onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.AttachFile) },
                                        shape = RoundedCornerShape(4.dp),
                                        modifier = Modifier.height(32.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = Color(0xFF21BAEA)
                                        )
                                    ) {
                                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                            Icon(painter = painterResource(id = R.drawable.ic_attach), contentDescription = null, modifier = Modifier.size(16.dp))
                                            Spacer(modifier = Modifier.width(8.dp))
                                            Text(text = stringResource(id = R.string.video), color = Color.White, style = MaterialTheme.typography.bodySmall)
                                        }
                                    }

                                    // Pushes the size-limit note to the end edge of the row.
                                    Spacer(
                                        modifier = Modifier
                                            .weight(1f)
                                    )

                                    Text(
                                        text = stringResource(id = R.string.limit_size_video),
                                        color = colorTextDescription,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }

                        // Every expert gets this field regardless of answer_type. The field
                        // displays uiState.answer and dispatches UpdateAnswer on each change, so
                        // typed text appears only after the handler stores it back into the state.
                        // The limit of 1000 is handed to ScrollableTextField.
                        ScrollableTextField(
                            text = uiState.answer,
                            onValueChange = { eventDispatcher(AnswerQuickQuestionContract.Intent.UpdateAnswer(it)) },
                            modifier = Modifier.padding(top = 16.dp),
                            placeholderText = stringResource(id = R.string.expert_answer_hint),
                            maxLength = 1000
                        )

                    } else {
                        // Non-expert viewers get a read-only block instead of editing controls.
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = stringResource(id = R.string.expert_answer),
                            color = colorTextDark,
                            style = MaterialTheme.typography.titleMedium
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // align(Alignment.CenterHorizontally) relies on contentSlot running in a
                        // Column scope, which centres the 96 dp image inside the panel.
                        Image(
                            painter = painterResource(id = R.drawable.img_empty_recent_questions),
                            contentDescription = null,
                            modifier = Modifier
                                .size(96.dp)
                                .align(Alignment.CenterHorizontally)
                        )

                        // expert_not_answered is formatted with the expert's name as its argument,
                        // and an empty string is used when the name is missing.
                        Text(
                            text = stringResource(id = R.string.expert_not_answered, uiState.quickQuestion?.expert_name ?: ""),
                            color = colorTextDark,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }
            )
        },
        bottom = {
            if (uiState.userInfo?.role == UserType.EXPERT.type) {
                // The bottom bar is composed only for experts. The 8 dp shadow sets it apart from
                // the body above.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp),
                    shadowElevation = 8.dp
                ) {
                    Row(modifier = Modifier.padding(16.dp)) {
                        // Both buttons take weight(1f), so they split the row equally, and their 8
                        // dp inner paddings leave a 16 dp gap between them. Arguments are passed
                        // by position: Draft is enabled by isEnabledDraft and gets an explicit
                        // colour argument.
                        FilledButton(
                            stringResource(id = R.string.draft),
                            { eventDispatcher(AnswerQuickQuestionContract.Intent.Draft) },
                            Modifier
                                .padding(end = 8.dp)
                                .weight(1f),
                            uiState.isEnabledDraft,
                            Color(0xFF221F1F)
                        )

                        // Send is enabled by isEnabledSend and leaves FilledButton's last
                        // parameter at its default.
                        FilledButton(
                            stringResource(id = R.string.send),
                            { eventDispatcher(AnswerQuickQuestionContract.Intent.Submit) },
                            Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            uiState.isEnabledSend
                        )
                    }
                }
            }
        }
    )
}


/**
 * The preview uses an individual viewer with answer_type "video". Because the video controls
 * require the expert role, this preview shows the read-only block and no bottom bar. Its empty
 * lambda drops every intent, so taps have no effect.
 */
@Preview
@Composable
fun PreviewAnswerPaddingContent() {
    // Wraps the screen in MinnectTheme so the typography used here comes from the app theme.
    MinnectTheme {
        AnswerPaddingContent(AnswerQuickQuestionContract.UiState(
            userInfo = UserEntity(
                role = UserType.INDIVIDUAL.type
            ),
            quickQuestion = QuickQuestionsEntity(
                answer_type = "video"
            ))
        ) {
        }
    }
}
