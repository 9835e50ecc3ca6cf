/*
 * Renders one public question-and-answer entry as a composable card. The question text sits on top
 * and can collapse or expand. Below it, an answer column sits beside a vertical divider and shows
 * the expert row with a relative publish time. That row is followed either by a tappable video
 * thumbnail with its overlays and a views line, or by plain answer text. The caller holds all
 * state, such as expansion, views count and download progress, and passes it in as parameters.
 * Every tap is reported back through the lambdas rather than handled here.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.viewsCountFormat
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUiType
import com.lanlenor.valuetainment.data.chat.dto.uiType
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.indicator.SavingMediaIndicator
import com.lanlenor.valuetainment.designsystem.text.ExpandableStateText
import com.lanlenor.valuetainment.theme.black900
import com.lanlenor.valuetainment.theme.blackAlpha40
import com.lanlenor.valuetainment.theme.gray475
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.white
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * The save parameters `hasSavingLink`, `savingDownloadProgress` and `onSaveClick` have no
 * defaults, so every caller must supply them, even for text answers where they are never read.
 * `playClick` and `questionClick` both receive the same DTO that was passed in.
 */
@Composable
fun PublicVideoAnswerDetail(
    playClick: (PublicQnADto) -> Unit,
    trendingConversationsDto: PublicQnADto,
    modifier: Modifier = Modifier,
    expertClick: (FeaturedExpertDto) -> Unit = {},
    questionClick: (PublicQnADto) -> Unit = {},
    isExpandable: Boolean = false,
    isQuestionExpanded: Boolean = false,
    viewsCount: Long = 0L,
    questionCollapsedMaxLines: Int = 3,
    questionFontWeight: FontWeight = FontWeight.Bold,
    hasSavingLink: Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 18.dp)
    ) {
        // The whole question area is clickable and forwards the DTO to `questionClick`. Collapse
        // and expansion are driven only by `isExpandable` and `isQuestionExpanded`, which come
        // from the caller. An empty show-less label and a default span style are passed, while the
        // show-more label reuses the question's font weight.
        ExpandableStateText(
            text = trendingConversationsDto.questionText,
            modifier = Modifier.clickable { questionClick(trendingConversationsDto) },
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                lineHeight = 21.sp,
                fontWeight = questionFontWeight,
            ),
            collapsedMaxLines = questionCollapsedMaxLines,
            isExpandable = isExpandable,
            isExpanded = isQuestionExpanded,
            showMoreText = "  ...see more",
            showMoreStyle = SpanStyle(
                color = gray500,
                fontWeight = questionFontWeight
            ),
            showLessText = "",
            showLessStyle = SpanStyle(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The divider has a fixed height of 320dp, so it does not grow or shrink with the
            // answer column beside it.
            Divider(
                Modifier
                    .width(1.dp)
                    .height(320.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                // `checkNotNull` throws `IllegalStateException` during composition when the entry
                // has no expert. Callers must only pass entries whose expert is set.
                val expert = checkNotNull(trendingConversationsDto.expert)
                Row(modifier = Modifier.fillMaxWidth()) {
                    // `weight(1f)` gives the rating all the width the time text leaves over, which
                    // keeps the time pushed to the right edge.
                    AnswerOwnerRating(
                        { expertClick(expert) },
                        expert,
                        modifier = Modifier.weight(1f)
                    )
                    Text(
                        text = remember(trendingConversationsDto.madePublicOn) {
                            Utils.getTimePassedOrDate(trendingConversationsDto.madePublicOn)
                        },
                        color = gray475,
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The video layout is chosen only when the answer's UI type is VIDEO and its URL
                // is non-null. Any other case, including a video with no URL, falls through to the
                // plain-text branch. The thumbnail URL may still be null here.
                val mediaType = trendingConversationsDto.answer?.uiType
                val videoLink = trendingConversationsDto.answer?.url
                val videoThumb = trendingConversationsDto.thumbnail?.url
                if (mediaType == AttachmentUiType.VIDEO && videoLink != null) {
                    // A remembered interaction source with a null indication makes the thumbnail
                    // tappable without any ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                playClick(trendingConversationsDto)
                            }
                    ) {
                        // The image is a 318dp square cropped to fill. The same placeholder
                        // drawable is shown both while loading and on error.
                        AsyncImage(
                            model = videoThumb,
                            contentDescription = "VideoImage",
                            modifier = Modifier.size(318.dp),
                            placeholder = painterResource(MinnectIcons.defaultVideoPlaceholder),
                            error = painterResource(MinnectIcons.defaultVideoPlaceholder),
                            contentScale = ContentScale.Crop,
                        )
                        // Modifier order matters here. The 64dp circle is clipped and tinted
                        // first, then the padding shrinks the glyph inside it. Start padding of
                        // 20dp against end padding of 16dp places the triangle 2dp right of the
                        // circle's centre.
                        Icon(
                            painter = painterResource(id = MinnectIcons.playTriangle),
                            contentDescription = "PlayIcon",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clip(CircleShape)
                                .background(blackAlpha40)
                                .size(64.dp)
                                .padding(start = 20.dp, top = 18.dp, end = 16.dp, bottom = 18.dp),
                            tint = Color.White
                        )
                        // The remember key is the whole DTO, so the label is recomputed whenever a
                        // different entry arrives. The duration is multiplied by 1000 before
                        // formatting, so a duration of 65 becomes 65000L. A null answer or null
                        // duration yields the dash placeholder instead.
                        val time = remember(trendingConversationsDto) {
                            trendingConversationsDto.answer?.duration?.let { duration ->
                                MillisToTimeFormatter.format((duration * 1000).toLong())
                            } ?: "——:——"
                        }
                        // The first padding offsets the badge 20dp from the bottom-end corner. The
                        // clip and background then draw the pill, and the final 5dp padding spaces
                        // the text inside it.
                        Text(
                            text = time,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 20.dp, bottom = 20.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(blackAlpha40)
                                .padding(5.dp),
                            color = white,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            fontWeight = FontWeight.Medium
                        )
                        if (hasSavingLink) {
                            Spacer(modifier = Modifier.width(6.dp))
                            // The indicator is aligned to the thumbnail's top-end corner and drawn
                            // only when `hasSavingLink` is true. Because `clickable` follows
                            // `padding(4.dp)`, the tap area is the inner 24dp of the 32dp box.
                            SavingMediaIndicator(
                                savingDownloadProgress,
                                modifier = Modifier
                                    .size(32.dp)
                                    .padding(4.dp)
                                    .align(Alignment.TopEnd)
                                    .clickable { onSaveClick() },
                                tint = Color.White
                            )
                        }
                    }
                    // The views line appears only in the video branch. Its text is recomputed only
                    // when `viewsCount` changes, and with the default of 0L it formats zero.
                    Text(
                        text = remember(viewsCount) { viewsCount.viewsCountFormat() },
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        color = gray475,
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End
                    )
                } else {
                    // This fallback shows the answer text in black at 15sp. No tap handler is
                    // attached, so `playClick` can never fire for these entries.
                    Text(
                        text = trendingConversationsDto.answerText,
                        color = black900,
                        fontSize = 15.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
