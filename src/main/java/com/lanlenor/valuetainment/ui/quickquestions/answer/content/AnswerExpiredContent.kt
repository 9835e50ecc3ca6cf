/*
 * Renders the answer screen for a quick question whose time has run out by filling the header and
 * body slots of BaseAnswerQuestionContent. The body reads the user role and the question's expert
 * fields from the UiState; for an individual user it draws a panel with the expert's avatar, name
 * and optional rating, then a red clock icon with the expired and refund messages. The event
 * dispatcher is only passed through to the base content, since nothing here sends intents. A
 * preview composable renders the screen with mock expert and question data.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.theme.components.AppPanel
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.answer.BaseAnswerQuestionContent

@Composable
fun AnswerExpiredContent(
    uiState: AnswerQuickQuestionContract.UiState,
    eventDispatcher: (AnswerQuickQuestionContract.Intent) -> Unit
) {
    // The header slot gets the fixed expired header, the body slot gets the panel below, and the
    // trailing empty lambda leaves the base content's last slot with nothing to draw.
    BaseAnswerQuestionContent(
        uiState = uiState,
        eventDispatcher = eventDispatcher,
        header = { AnswerExpiredHeaderContent() },
        body = {
            // The expert panel is only shown to individual users
            if (uiState.userInfo?.role == UserType.INDIVIDUAL.type) {
                // Both values are null when the quick question is absent; the name then falls back
                // to an empty string in the Text below.
                val imageUrl = uiState.quickQuestion?.expert_picture
                val text = uiState.quickQuestion?.expert_name
                AppPanel(
                    modifier = Modifier.padding(top = 8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val context = LocalContext.current
                        // Coil shows the user icon while the picture loads and the placeholder
                        // image if loading fails; clipping before the background keeps the grey
                        // fill inside the 24dp circle.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(imageUrl)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(color = colorTextDescription)
                                .size(24.dp),
                            placeholder = painterResource(R.drawable.ic_user),
                            error = painterResource(R.drawable.img_user_placeholder),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = text ?: "",
                            color = colorTextDark,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // A missing rating becomes 0f, so the star and number are drawn only for a
                        // positive rating; a question with no rating or a 0.0 rating shows just
                        // the avatar and name.
                        val rating = uiState.quickQuestion?.expertRating ?: 0f
                        if (rating > 0) {
                            // The weighted spacer takes all width left over in the Row, which
                            // pushes the star and rating text against the right edge. With a
                            // rating of 4.5, the row reads avatar, name, a gap, then the star and
                            // the formatted 4.5.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_star_fill),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // RatingFormatter decides how the float is shown, so the rating text's
                            // digits and rounding depend on it rather than on this layout.
                            Text(
                                text = RatingFormatter.format(rating),
                                color = colorTextDark,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // align(Alignment.CenterHorizontally) is a ColumnScope modifier, so AppPanel
                    // stacks its content in a column and this icon is centred under the full-width
                    // expert row.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_access_time_24),
                        contentDescription = null,
                        tint = Color.Red,
                        modifier = Modifier
                            .size(64.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Centred text alignment keeps wrapped lines of the expired message centred,
                    // not just the text block as a whole.
                    Text(
                        text = stringResource(R.string.time_expired),
                        color = colorTextDark,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    // The refund notice sits 8dp below the expired title and uses the smaller body
                    // style, so it reads as secondary to the title.
                    Text(
                        text = stringResource(R.string.money_will_refunded),
                        color = colorTextDark,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }

        }
    ) {}

}

/**
 * The preview's event dispatcher is an empty lambda, so it discards every intent. Whether the
 * expert panel appears depends on the role in the mock profile.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAnswerExpiredContent() {
    MinnectTheme {
        PreviewQuickQuestionImage {
            AnswerExpiredContent(
                uiState = AnswerQuickQuestionContract.UiState(
                    userInfo = PreviewExpertMockData.expertProfile,
                    quickQuestion = PreviewQuickQuestionMockData.quickQuestion
                )
            ) {}
        }
    }
}
