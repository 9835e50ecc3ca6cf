/*
 * Renders one public question-and-answer entry as a vertical card: the question text, then an
 * answer block with a side divider and the expert header, then a right-aligned footer line. The
 * answer block shows an audio player when the answer attachment is audio and has a URL, and
 * expandable answer text in every other case. Playback, download and save state all come from the
 * caller, and the card only looks up per-entry values in the three snapshot maps by the entry's
 * id. Events go back out through callbacks, so the card keeps no state of its own beyond
 * remembered strings. The isDateAtBottom flag decides whether the relative date appears in the
 * footer before the view count or beside the expert header.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.base.extensions.viewsCountFormat
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUiType
import com.lanlenor.valuetainment.data.chat.dto.uiType
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.text.ExpandableStateText
import com.lanlenor.valuetainment.feature.chats.individual.component.AudioMessageContent
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.gray475
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

@Composable
fun PublicAnswerCard(
    modifier: Modifier = Modifier,
    mediaActionClick: () -> Unit,
    onMediaProgressDragStart: () -> Unit = { },
    onMediaProgressDragStop: () -> Unit = { },
    trendingConversationsDto: PublicQnADto,
    amplitudes: SnapshotStateMap<String, List<Int>>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,
    expertClick: (FeaturedExpertDto) -> Unit,
    questionClick: (PublicQnADto) -> Unit = {},
    answerClick: (PublicQnADto) -> Unit = {},
    isExpandable: Boolean = false,
    isQuestionExpanded: Boolean = false,
    isAnswerExpanded: Boolean = false,
    isDateAtBottom: Boolean = true,
    viewsCount: Long = 0,
    onProgressChange: (Float) -> Unit,
    progress: Float,
    isPlaying: Boolean,
    currentPlayingAudio: LocalAudio?,
    hasSavingLink: Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick: () -> Unit,

    questionCollapsedMaxLines: Int = 3,
    answerCollapsedMaxLines: Int = 3,
    questionFontWeight: FontWeight = FontWeight.Bold,
    questionSpace: Dp = 8.dp
) {

    // The question's weight comes from questionFontWeight, and the "see more" span below reuses
    // it, so the label matches the question's weight.
    val questionTextStyle = TextStyle(
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = questionFontWeight,
        lineHeight = 21.sp
    )
    val expandTextStyle = SpanStyle(
        color = gray500,
        fontWeight = questionFontWeight
    )
    // The empty style goes with the empty showLessText passed below, so nothing is styled for the
    // collapse label.
    val collapseTextStyle = SpanStyle()

    Column(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Expansion is not toggled here, because isExpanded comes from isQuestionExpanded, so the
        // caller must pass a new value to change it. The click handler is attached only when
        // isExpandable is true, so questionClick never fires on a non-expandable card.
        ExpandableStateText(
            text = trendingConversationsDto.questionText,
            modifier = Modifier.conditional(isExpandable) {
                clickable {
                    questionClick(trendingConversationsDto)
                }
            },
            textStyle = questionTextStyle,
            collapsedMaxLines = questionCollapsedMaxLines,
            isExpandable = isExpandable,
            isExpanded = isQuestionExpanded,
            showMoreText = "  ...see more",
            showMoreStyle = expandTextStyle,
            showLessText = "",
            showLessStyle = collapseTextStyle,
        )
        Spacer(modifier = Modifier.height(questionSpace))
        // weight(1f) is available because this Box sits in a Column. With isDateAtBottom it takes
        // the leftover height, which pushes the footer to the bottom of the card.
        Box(modifier = Modifier
            .fillMaxWidth()
            .conditional(isDateAtBottom) {
                weight(1f)
            }) {
            // IntrinsicSize.Min gives the row a height equal to its tallest child, so the
            // VerticalDivider spans exactly the answer content beside it.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                VerticalDivider(
                    modifier = Modifier.width(2.dp),
                    color = Gray350
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The !! throws when the entry has no expert, so every PublicQnADto passed
                    // here must carry one.
                    val expert = trendingConversationsDto.expert!!
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // weight(1f) takes the remaining width so that, when shown, the date text
                        // sits flush at the row's end.
                        AnswerOwnerRating(
                            modifier = Modifier.weight(1f),
                            expertClick = {
                                expertClick(expert)
                            },
                            expert = expert
                        )
                        if (isDateAtBottom.not()) {
                            // The string is remembered by madePublicOn, so it is formatted once
                            // per timestamp and does not refresh while the card stays composed.
                            val timePassed = remember(trendingConversationsDto.madePublicOn) {
                                Utils.getTimePassedOrDate(trendingConversationsDto.madePublicOn)
                            }
                            Text(
                                text = timePassed,
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                fontWeight = FontWeight(500),
                                color = gray475,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    val attachmentEntity = trendingConversationsDto.answer
                    // A null answer gives a null uiType and a null URL, which sends the card to
                    // the text branch.
                    val attachmentUiType = attachmentEntity?.uiType
                    val attachmentUrl = attachmentEntity?.url

                    // Both conditions are required, so an audio attachment without a URL also
                    // falls through to the text branch.
                    if (attachmentUiType == AttachmentUiType.AUDIO && attachmentUrl != null) {
                        // Waveform data stored on the attachment wins. Otherwise the amplitudes
                        // map entry for this id is used, and if that is missing an empty list is
                        // passed.
                        val amplitudeData = attachmentEntity.waveFormData?.data ?:
                            amplitudes[trendingConversationsDto.id] ?: emptyList()
                        // When no download is tracked for this id, DownloadEvents.Default is
                        // passed instead of null.
                        val currentDownload = downloadMap[trendingConversationsDto.id] ?:
                            DownloadEvents.Default
                        // This can be null when no local audio is recorded for the id, and it is
                        // forwarded as is.
                        val currentLocal = localAudioMap[trendingConversationsDto.id]

                        // Duration and file size come from the attachment itself. Progress, play
                        // state, the current audio and the save values are shared parameters
                        // forwarded unchanged.
                        AudioMessageContent(
                            onProgressChange = onProgressChange,
                            playProgress = progress,
                            isPlaying = isPlaying,
                            currentPlayingAudio = currentPlayingAudio,
                            localAudio = currentLocal,
                            downloadProgress = currentDownload,
                            mediaActionClick = mediaActionClick,
                            durationSec = attachmentEntity.duration,
                            size = attachmentEntity.fileSize,
                            amplitudes = amplitudeData,
                            onProgressDragStart = { onMediaProgressDragStart() },
                            onProgressDragStop = { onMediaProgressDragStop() },
                            hasSavingLink = hasSavingLink,
                            savingDownloadProgress = savingDownloadProgress,
                            onSaveClick = onSaveClick
                        )
                    } else {
                        // The answer text is lighter and smaller than the question: 15sp at weight
                        // 400, against 16sp at questionFontWeight.
                        val answerTextStyle = TextStyle(
                            color = Color.Black,
                            fontSize = 15.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 20.sp,
                        )
                        // This shadows the outer expandTextStyle with identical values, so both
                        // "see more" labels look the same.
                        val expandTextStyle = SpanStyle(
                            color = gray500,
                            fontWeight = questionFontWeight
                        )
                        val collapseTextStyle = SpanStyle()

                        // fillMaxHeight lets the text fill the intrinsic row height, so the
                        // clickable area covers the whole answer block beside the divider.
                        ExpandableStateText(
                            text = trendingConversationsDto.answerText,
                            modifier = Modifier
                                .fillMaxHeight()
                                .conditional(isExpandable) {
                                    clickable {
                                        answerClick(trendingConversationsDto)
                                    }
                                },
                            textStyle = answerTextStyle,
                            collapsedMaxLines = answerCollapsedMaxLines,
                            isExpandable = isExpandable,
                            isExpanded = isAnswerExpanded,
                            showMoreText = "  ...see more",
                            showMoreStyle = expandTextStyle,
                            showLessText = "",
                            showLessStyle = collapseTextStyle,
                        )
                    }
                }
            }
        }
        // The text is cached by madePublicOn and viewsCount. With isDateAtBottom true, a date
        // string D and view text V build "D • V". With it false, only V is built, because the date
        // is already shown beside the header.
        val dateText = remember(trendingConversationsDto.madePublicOn, viewsCount) {
            buildString {
                if (isDateAtBottom) {
                    append(Utils.getTimePassedOrDate(trendingConversationsDto.madePublicOn))
                    append(" • ")
                }
                append(viewsCount.viewsCountFormat())
            }
        }
        // The footer is right-aligned, with 13dp end padding and 16dp top spacing from the answer
        // block.
        Text(
            modifier =
                Modifier
                    .padding(
                        top = 16.dp,
                        end = 13.dp
                    )
                    .fillMaxWidth(),
            text = dateText,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight(500),
            color = gray475,
            textAlign = TextAlign.End
        )
    }
}
