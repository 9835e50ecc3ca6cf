/*
 * Renders the screen for a quick question that already has an answer by filling the header, body
 * and bottom slots of BaseAnswerQuestionContent from one UiState. Most branches depend on the
 * viewer's role. An individual sees the expert's picture, name, rating, an expert-answer label and
 * a feedback prompt. Any other role sees its own picture under a "your answer" label. The
 * attachment row changes with hasLocal, isDownloading and downloadedProgress, and each tap goes
 * out as an Intent through eventDispatcher. The composable keeps no state of its own, so each
 * change of state only appears when a new uiState recomposes it.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorCompleted
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.theme.components.AppPanel
import com.lanlenor.valuetainment.theme.components.FilledButton
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnsweredText
import com.lanlenor.valuetainment.ui.quickquestions.answer.BaseAnswerQuestionContent
import com.lanlenor.valuetainment.ui.quickquestions.answer.ContainerText

/**
 * Stateless screen body: every value it shows is read from uiState, and every user action is
 * forwarded as an AnswerQuickQuestionContract.Intent rather than handled here. Several parts are
 * shown only for the individual role, and a null userInfo makes the role null.
 */
@Composable
fun AnswerSuccessContent(
    uiState: AnswerQuickQuestionContract.UiState,
    eventDispatcher: (AnswerQuickQuestionContract.Intent) -> Unit,
) {
    // Only the expert role gets the "completed" label. Every other case, including a null
    // userInfo, falls through to "answered".
    val headerText: String = when {
        uiState.userInfo?.role == UserType.EXPERT.type -> stringResource(R.string.completed)
        else -> stringResource(R.string.answered)
    }

    // The three lambdas are slots: header, the scrollable body and bottom.
    // BaseAnswerQuestionContent decides where each slot is placed.
    BaseAnswerQuestionContent(
        uiState = uiState,
        eventDispatcher = eventDispatcher,
        header = {
            ContainerText(headerText, colorCompleted)
        },
        body =
        {
            val imageUrl: String? =
                if (uiState.userInfo?.role == UserType.INDIVIDUAL.type) {
                    // An individual looks at someone else's answer, so the avatar comes from the
                    // question's expert_picture. For other roles the avatar is the signed-in
                    // user's own urlPicture.
                    uiState.quickQuestion?.expert_picture
                } else {
                    uiState.userInfo?.urlPicture
                }
            val expertName =
                (if (uiState.userInfo?.role == UserType.INDIVIDUAL.type) {
                    // The name is taken from the question only for the individual role. For other
                    // roles, or when expert_name is null, the elvis falls back to the localized
                    // "your answer" string, so the Text always gets a non-null value.
                    uiState.quickQuestion?.expert_name
                } else null)
                    ?: stringResource(id = R.string.your_answer)

            AppPanel(modifier = Modifier.padding(top = 8.dp)) {
                // Header row of the panel: a 24dp round avatar, the name and, optionally, the
                // rating pushed to the far right.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // A new request is built on each recomposition of this row, with imageUrl
                    // possibly null. The crossfade animates the change from the loading image to
                    // the loaded one.
                    val imageRequest =
                        ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .crossfade(true)
                            .build()
                    // While loading, the AsyncImage shows the ic_user drawable (passed as
                    // placeholder). On error it shows img_user_placeholder (passed as error). The
                    // local names are swapped relative to those roles.
                    val placeholder = painterResource(R.drawable.img_user_placeholder)
                    val fallback = painterResource(R.drawable.ic_user)
                    // The clip comes before background, so the grey fill behind a transparent or
                    // still-loading image also stays inside the circle. ContentScale.Crop fills
                    // the 24dp circle without letterboxing.
                    AsyncImage(
                        modifier =
                        Modifier
                            .clip(CircleShape)
                            .background(colorTextDescription)
                            .size(24.dp),
                        contentDescription = null,
                        model = imageRequest,
                        contentScale = ContentScale.Crop,
                        placeholder = fallback,
                        error = placeholder,
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = expertName,
                        color = colorTextDark,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The rating appears only when it is positive and the viewer is an individual.
                    // A null rating becomes 0f and is hidden, for example 4.5f shows while 0f or
                    // null does not.
                    if ((uiState.quickQuestion?.expertRating ?: 0f) > 0f &&
                        uiState.userInfo?.role == UserType.INDIVIDUAL.type
                    ) {
                        // The weighted spacer takes all width left in the Row, so the star and
                        // number are pushed to the right edge after the name.
                        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.ic_star_fill),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        // RatingFormatter receives the nullable rating again. It is reached only
                        // after the check above saw a value greater than 0.
                        Text(
                            text = RatingFormatter.format(uiState.quickQuestion?.expertRating),
                            color = colorTextDark,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // The "expert answer" caption labels the answer text for individuals only. Experts
                // see their own answer without the caption.
                if (uiState.userInfo?.role == UserType.INDIVIDUAL.type) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.expert_answer),
                        color = colorTextDark,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // The attachment card is built only when hasAttachment is exactly true. A null
                // question or null flag hides it.
                if (uiState.quickQuestion?.hasAttachment == true) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The border is drawn before the padding, so the 12dp padding sits inside the
                    // rounded outline.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 0.dp,
                                color = Color(0xFF7B7C7C),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(12.dp),
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // Left control of the attachment row, picked from three states. With a
                            // local copy it shows an ic_empty_circle button that sends
                            // DownloadFile. During a download it shows a progress ring. Otherwise
                            // it shows a cloud button that also sends DownloadFile.
                            if (uiState.hasLocal){
                                IconButton(
                                    onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.DownloadFile) },
                                    modifier = Modifier
                                        .background(
                                            color = Color(0xFF21BAEA),
                                            shape = RoundedCornerShape(4.dp)
                                        )
                                        .size(width = 24.dp, height = 24.dp)
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_empty_circle),
                                        contentDescription = null,
                                        alignment = Alignment.Center,
                                        modifier = Modifier.size(24.dp),
                                        alpha = 1f
                                    )
                                }
                            }else {
                                if (uiState.isDownloading) {
                                    // Progress is read as a percent and scaled to the 0–1 range
                                    // the indicator expects: 40 becomes 0.4f. A null value shows a
                                    // half-filled ring (0.50f).
                                    val progress =
                                        uiState.downloadedProgress?.toFloat()?.div(100) ?: 0.50f
                                    CircularProgressIndicator(
                                        progress = progress,
                                        modifier = Modifier
                                            .size(width = 24.dp, height = 24.dp),
                                        color = Color.Green,
                                    )
                                } else {
                                    // Not local and not downloading: the cloud button asks the
                                    // ViewModel side to start a download. No state is changed
                                    // here, so the ring appears only once a new uiState arrives
                                    // with isDownloading set.
                                    IconButton(
                                        onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.DownloadFile) },
                                        modifier = Modifier
                                            .background(
                                                color = Color(0xFF21BAEA),
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                            .size(width = 24.dp, height = 24.dp)
                                    ) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_cloud),
                                            contentDescription = null,
                                            alignment = Alignment.Center,
                                            modifier = Modifier.size(24.dp),
                                            alpha = 1f
                                        )
                                    }
                                }
                            }
                            // Gap between the status icon and the file text.
                            Spacer(modifier = Modifier.width(16.dp))
                            // weight(1f) gives the name and size column all the remaining width,
                            // which keeps the cancel and open buttons at the right edge.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Literal English fallbacks are used when mediaEntity or its
                                // fields are null. These two strings do not come from string
                                // resources.
                                Text(
                                    text = uiState.mediaEntity?.name ?: "Default file name",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color.Black,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Text(
                                    text = uiState.mediaEntity?.sizeDescription
                                        ?: "Unknown file size",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color.DarkGray,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            // The cancel button depends only on isDownloading and not on hasLocal.
                            // It sends CancelDownload, and stopping the transfer is left to the
                            // receiver of that Intent.
                            if(uiState.isDownloading){
                                IconButton(
                                    onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.CancelDownload) },
                                    modifier = Modifier
                                        .background(
                                            color = Color(0xFF21BAEA),
                                            shape = RoundedCornerShape(4.dp)
                                        )
                                        .size(width = 24.dp, height = 24.dp)
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_close),
                                        contentDescription = null,
                                        alignment = Alignment.Center,
                                        modifier = Modifier
                                            .size(12.dp)
                                            .padding(1.dp),
                                        alpha = 1f
                                    )
                                }
                            }
                            // Opening is offered only once a local copy exists, and the OpenFile
                            // Intent carries no file reference. The receiver must take the file
                            // from its own state.
                            if (uiState.hasLocal) {
                                Button(
                                    onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.OpenFile) },
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color(0xFF21BAEA)
                                    ),
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.baseline_arrow_forward_ios_24),
                                        contentDescription = null,
                                        alignment = Alignment.Center,
                                        modifier = Modifier.size(12.dp),
                                        alpha = 1f
                                    )
                                }
                            }
                        }
                    }
                }
                // Prefer the parsed answer, fall back to the raw one
                val answerText = uiState.quickQuestion?.parsed_answer ?: uiState.quickQuestion?.answer
                // A non-null but blank parsed_answer does not fall back to answer, because the
                // elvis only replaces null. In that case no answer text is shown.
                if (!answerText.isNullOrBlank()) {
                    AnsweredText(
                        text = answerText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Footer line that sets a bold "question answered" label beside the formatted
                // answer date.
                Text(
                    text = stringResource(R.string.question_answered),
                    color = colorTextDescription,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
                // The date is reformatted with the pattern "MMM dd, yyyy": an abbreviated month, a
                // two-digit day and a four-digit year. A null question or answer_date gives an
                // empty string, so the label still shows with nothing beside it.
                Text(
                    text = uiState.quickQuestion?.answer_date?.let {
                        Utils.transformUTCDateTime(
                            it,
                            "MMM dd, yyyy",
                        )
                    } ?: "",
                    color = colorTextDark,
                    modifier = Modifier.padding(start = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
        bottom = {
            if (uiState.userInfo?.role == UserType.INDIVIDUAL.type) {
                // The feedback card needs both the individual role and askForFeedback to be
                // exactly true. A null value means the card is not shown.
                if (uiState.quickQuestion?.askForFeedback == true) {
                    // The shadow elevation lifts the prompt above the scrolling body. The zero
                    // padding leaves the card flush with the slot edges.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp),
                        shadowElevation = 8.dp,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.padding(16.dp)
                        ) {
                            // The prompt text fills the width so that TextAlign.Center centers it
                            // across the whole card.
                            Text(
                                text = stringResource(R.string.was_this_helpful),
                                color = colorResource(id = R.color.titleTextColor),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )
                            // Equal weights split the row in half. The 8dp end padding on Yes and
                            // the 8dp start padding on No leave a 16dp gap between them.
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start,
                                modifier = Modifier.padding(top = 16.dp)
                            ) {
                                // Yes and No only send their Intents. Whether the card goes away
                                // after an answer depends on askForFeedback in the next uiState.
                                FilledButton(
                                    text = stringResource(R.string.yes),
                                    onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.Yes) },
                                    modifier = Modifier
                                        .padding(end = 8.dp)
                                        .weight(1f),
                                    containerColor = Color(0xFFFFB800),
                                    textColor = Color.Black
                                )
                                FilledButton(
                                    text = stringResource(R.string.no),
                                    onClick = { eventDispatcher(AnswerQuickQuestionContract.Intent.No) },
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .weight(1f),
                                    containerColor = Color(0xFFF6F6F6),
                                    textColor = Color.Black
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Design-time preview that renders the screen inside the app theme with a default UiState.
 */
@Preview
@Composable
fun PreviewAnswerQuestionContent() {
    MinnectTheme {
        // The dispatcher ignores every Intent, so taps in the preview have no effect. What appears
        // depends on the UiState defaults.
        AnswerSuccessContent(
            uiState = AnswerQuickQuestionContract.UiState(),
            eventDispatcher = {},
        )
    }
}
