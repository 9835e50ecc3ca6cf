/*
 * Lays out the shared screen for answering a quick question. A top bar holds a back icon, a title
 * and the caller's header slot. Below it, a scrollable area shows a card with the question's
 * answer type, rate, asker (only for expert users), text, description and asked date, followed by
 * the caller's body slot. The caller's bottom slot sits pinned under that scroll area. All
 * displayed data is read from uiState, and the back icon is the only control here that reports to
 * eventDispatcher. While uiState.isLoading is true, a faint overlay with a spinner covers the
 * content.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.theme.components.AppPanel

/**
 * Missing quickQuestion fields never fail the layout: each text falls back to an empty string, and
 * the icon falls back to the text-answer drawable.
 */
@Composable
fun BaseAnswerQuestionContent(
    uiState: AnswerQuickQuestionContract.UiState,
    eventDispatcher: (AnswerQuickQuestionContract.Intent) -> Unit,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            AppPanel {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Remembering the interaction source keeps the ripple's press state across
                    // recompositions. The unbounded ripple lets the effect spread past the small
                    // icon's edges.
                    val interactionSource = remember { MutableInteractionSource() }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = "Back button",
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = false)
                        ) {
                            // Back is sent as an intent rather than handled here, so the screen's
                            // owner decides what leaving means.
                            eventDispatcher(AnswerQuickQuestionContract.Intent.Back)
                        }.padding(4.dp)
                    )
                    // Weight 1 makes the title absorb all spare width, which pushes the spacer and
                    // header slot to the trailing edge of the bar.
                    Text(
                        modifier = Modifier
                            .weight(1.0f)
                            .padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.question),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    header()
                }
            }
        }
    ) {
        // Applying the Scaffold's inner padding keeps this column from drawing under the top bar.
        Column(
            modifier = Modifier.padding(it).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val currentTab = remember { mutableStateOf(0) }
            // Weight 1 gives the scrolling column all the height left after bottom() is measured,
            // so bottom() stays fixed while this part scrolls. imePadding lifts the content above
            // the on-screen keyboard.
            Column(
                modifier = Modifier.weight(1f)
                    .verticalScroll(rememberScrollState())
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                AppPanel(
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A weighted spacer in front pushes the answer-type icon and rate to the
                        // right end of the row.
                        Spacer(modifier = Modifier.weight(1.0f))
                        // Only the exact string "video" selects the video icon. Any other value,
                        // or a null question, shows the text icon.
                        Image(
                            painter = painterResource(
                                id = if (uiState.quickQuestion?.answer_type == "video") {
                                    R.drawable.ic_answer_video
                                } else {
                                    R.drawable.ic_answer_text
                                }
                            ),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The first dollar sign is literal and the second starts the template, so
                        // a rate of 25 renders as "$25". A null rate renders as nothing.
                        Text(
                            text = uiState.quickQuestion?.rate?.let { "$$it" } ?: "",
                            color = colorTextDark,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // The asker's picture and name appear only when the signed-in user's role
                    // matches the expert type. Other roles skip the row entirely.
                    if (uiState.userInfo?.role == UserType.EXPERT.type) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Coil shows the user drawable while the picture loads and the
                            // placeholder image if loading fails. The clip and background make a
                            // 24dp grey circle behind transparent or missing pixels.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(uiState.quickQuestion?.individual_picture)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(colorTextDescription)
                                    .size(24.dp),
                                placeholder = painterResource(id = R.drawable.ic_user),
                                error = painterResource(id = R.drawable.img_user_placeholder),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = uiState.quickQuestion?.individual_name?.toString() ?: "",
                                color = colorTextDark,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                    // toString() lets a non-string question value still display, and null yields
                    // an empty line.
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = uiState.quickQuestion?.question?.toString() ?: "",
                        color = colorTextDark,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = uiState.quickQuestion?.description?.toString() ?: "",
                        color = colorTextDark,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(id = R.string.question_asked),
                        color = colorTextDescription,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // created_at goes through Utils.transformUTCDateTime with the pattern "MMM dd,
                    // yyyy" (abbreviated month, two-digit day, four-digit year). A null created_at
                    // leaves the label without a date.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = uiState.quickQuestion?.created_at?.let { Utils.transformUTCDateTime(it, "MMM dd, yyyy") } ?: "",
                        color = colorTextDark,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // body() sits inside the scrolling column, so it scrolls together with the
                // question card above it.
                body()
            }
            // bottom() is placed outside the scroll area, so it stays visible regardless of scroll
            // position.
            bottom()
        }
        // The overlay is emitted after the column in the same Scaffold content, so it is drawn on
        // top of it.
        if (uiState.isLoading) {
            // The empty pointerInput makes the overlay the hit target, so taps stop here instead
            // of reaching the controls underneath while loading. The 5% black tint only slightly
            // dims the screen.
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.05f)).pointerInput(Unit) {},
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * The preview supplies only the theme wrapper and calls no screen content, so it renders an empty
 * theme.
 */
@Preview
@Composable
fun PreviewBaseAnswerQuestionContent() {
    MinnectTheme {
    }
}
