/*
 * Draws a video-answer card in Compose: the answer's thumbnail (or the expert's picture) fills a
 * Box, and a gradient Column on top holds two blocks separated by a weighted Spacer. The top block
 * shows the expert's name, badge, rating and consultation count, then the answer duration, an
 * optional save indicator and a play button. The bottom block shows the question text and a "time
 * passed • views" line. The state is nullable, and every field falls back to an empty string, zero
 * or a dashed placeholder, so the card still renders with null state, as the preview does. Image,
 * save and play taps go to the caller's callbacks, and only play receives the state.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.viewsCountFormat
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.ConsultationCountFormatter
import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.designsystem.image.ClickableExpertImage
import com.lanlenor.valuetainment.designsystem.indicator.SavingMediaIndicator
import com.lanlenor.valuetainment.theme.gray450
import com.lanlenor.valuetainment.theme.gray475
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.yellow500
import com.lanlenor.valuetainment.voice.service.DownloadEvents

@Composable
fun PublicHomeVideoAnswerCard(
    onImageClick: () -> Unit,
    playClick: (PublicQnAItemState) -> Unit,
    state: PublicQnAItemState?,
    hasSavingLink: Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val expert = state?.item?.expert
    // The answer's thumbnail URL takes precedence over the expert's picture. If both are missing,
    // null is passed on together with a placeholder resource.
    val url = state?.item?.thumbnail?.url ?: expert?.urlPicture

    // Box children are drawn in order, so the Column and its text are painted over the image.
    Box(modifier = modifier) {
        ClickableExpertImage(
            modifier = Modifier,
            onClick = onImageClick,
            profileImageUrl = url,
            placeholderResId = MinnectIcons.defaultVideoPlaceholder
        )

        // Black at both ends and transparent in the middle, so the top row and the bottom text sit
        // on dark bands while the middle of the thumbnail shows through.
        Column(
            modifier = Modifier.background(
                Brush.verticalGradient(listOf(Color.Black, Color.Transparent, Color.Black))
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes all width left over after the duration, save and play items, so those
                // items are pushed to the right edge.
                Column(
                    Modifier.weight(1f),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The 220dp cap plus single-line ellipsis keeps a long name from pushing
                        // the verified badge off the row.
                        Text(
                            modifier = Modifier.widthIn(max = 220.dp),
                            text = expert?.fullName ?: "",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700),
                            lineHeight = 22.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        // The null check lets the compiler smart-cast expert, so isVerified can be
                        // read without a safe call.
                        if (expert != null && expert.isVerified) {
                            Image(
                                modifier = Modifier.size(16.dp),
                                painter = painterResource(MinnectIcons.verifiedExpert),
                                contentDescription = "VerifiedIcon",
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A rating of zero or below hides the star, the number and the 18dp gap
                        // together, so the chat icon moves to the start of the row.
                        if (expert != null && expert.rating > 0) {
                            Icon(
                                modifier = Modifier.size(20.dp),
                                painter = painterResource(MinnectIcons.ratingStarFilled),
                                contentDescription = "ReviewStar",
                                tint = yellow500,
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text = RatingFormatter.format(expert.rating),
                                color = gray450,
                                fontSize = 14.sp,
                                lineHeight = 18.sp,
                                fontWeight = FontWeight(400),
                            )

                            Spacer(modifier = Modifier.width(18.dp))
                        }

                        Icon(
                            modifier = Modifier.size(16.dp),
                            painter = painterResource(MinnectIcons.chats),
                            contentDescription = "CommentCount",
                            tint = gray500,
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        // A null expert still shows a count, formatted from 0.
                        Text(
                            text = ConsultationCountFormatter.format(expert?.consultationCount ?: 0),
                            color = gray450,
                            fontSize = 14.sp,
                            lineHeight = 18.sp,
                            fontWeight = FontWeight(400),
                        )
                    }
                }

                // Duration is in seconds; a dashed placeholder is shown when it is unknown
                val answerTime = remember(state) {
                    state?.item?.answer?.duration?.let {
                        // There are two fallbacks. A null duration skips the let, and a null
                        // result from the formatter is replaced inside it. A duration of 75
                        // becomes 75000 ms before formatting.
                        MillisToTimeFormatter.format((it * 1000).toLong()) ?: "——:——"
                    } ?: "——:——"
                }

                Text(
                    text = answerTime,
                    color = gray450,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(500),
                )

                // When hasSavingLink is false, both the indicator and its 6dp spacer are omitted.
                if (hasSavingLink) {
                    Spacer(modifier = Modifier.width(6.dp))
                    // clickable comes after padding, so only the inner 24dp of the 32dp box
                    // responds to taps.
                    SavingMediaIndicator(
                        savingDownloadProgress,
                        modifier = Modifier
                            .size(32.dp)
                            .padding(4.dp)
                            .clickable { onSaveClick() },
                        tint = Color.White,
                    )
                }

                // This gap stays even when no play button follows.
                Spacer(modifier = Modifier.width(6.dp))

                // The play button appears only when the answer has a URL. The URL itself is not
                // used here; the whole state is handed to playClick.
                state?.item?.answer?.url?.let {
                    IconButton(onClick = { state?.let { playClick(it) } }) {
                        Icon(
                            painter = painterResource(MinnectIcons.playVideo),
                            contentDescription = "PlayVideo",
                            tint = Color.White,
                        )
                    }
                }
            }

            // Takes whatever height is left in the Column, pushing the question block to the
            // bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
            ) {
                // At most three lines are shown before the question text is cut off with an
                // ellipsis.
                Text(
                    text = state?.item?.questionText ?: "",
                    color = Color.White,
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(700),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )

                val updatedAt = state?.item?.madePublicOn
                val viewCount = state?.viewCount?.longValue

                // Recomputed only when the publish time or view count changes. A missing publish
                // time is passed to Utils as an empty string, and the two parts are joined with a
                // bullet.
                val timePassedAndViews = remember(updatedAt, viewCount) {
                    Utils.getTimePassedOrDate(updatedAt ?: "") + " • ${viewCount.viewsCountFormat()}"
                }

                // Right-aligned and inset 13dp from the end, slightly more than the block's 12dp
                // padding.
                Text(
                    text = timePassedAndViews,
                    modifier = Modifier
                        .padding(top = 8.dp, end = 13.dp)
                        .fillMaxWidth(),
                    color = gray475,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

/**
 * Renders with null state, so the preview shows every fallback: an empty name and question, a
 * dashed duration and a zero count. It also passes a DownloadEvents.Downloading value with
 * hasSavingLink true, so the save indicator appears.
 */
@Preview
@Composable
fun PublicHomeVideoAnswerCardPreview() {
    PublicHomeVideoAnswerCard(
        modifier = Modifier.fillMaxSize(),
        onImageClick = {},
        playClick = {},
        state = null,
        hasSavingLink = true,
        savingDownloadProgress = DownloadEvents.Downloading("", 40, 100),
        onSaveClick = {},
    )
}
