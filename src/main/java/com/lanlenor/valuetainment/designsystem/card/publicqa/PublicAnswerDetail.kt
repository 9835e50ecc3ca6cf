/*
 * Renders one public question-and-answer item on a white background. A video answer gets the video
 * layout, and any other answer, including a missing one, gets the audio or text card. An optional
 * centered row of two paid buttons lets the user contact the item's expert. The function keeps no
 * state of its own: playback progress, waveform amplitudes, download and local-audio maps, and
 * expansion flags all come from the caller, and user actions leave through callbacks, most of them
 * wrapped so that the caller receives this item.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUiType
import com.lanlenor.valuetainment.data.chat.dto.uiType
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.button.PaidActionButton
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Many parameters are read in only one branch. videoClick is used only for video answers.
 * Amplitudes, download and local-audio maps, progress, isPlaying, currentPlayingAudio, drag
 * callbacks, answer expansion, answerClick and mediaActionClick reach only the non-video card.
 * isBlocked, messageExpertClick and videoCallExpertClick matter only when showCTA is true.
 */
@Composable
fun PublicAnswerDetail(
    showCTA: Boolean,
    videoClick: (PublicQnADto) -> Unit,
    expertClick: (FeaturedExpertDto) -> Unit,
    messageExpertClick: (FeaturedExpertDto) -> Unit,
    videoCallExpertClick: (FeaturedExpertDto) -> Unit,
    mediaActionClick: (PublicQnADto) -> Unit,
    publicQnADto: PublicQnADto,
    amplitudes: SnapshotStateMap<String, List<Int>>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,
    onProgressChange: (PublicQnADto, Float) -> Unit,
    isBlocked: Boolean?,
    onProgressDragStart: () -> Unit = {},
    onProgressDragStop: () -> Unit = {},
    progress: Float,
    isPlaying: Boolean,
    currentPlayingAudio: LocalAudio?,
    modifier: Modifier = Modifier,
    isQuestionExpanded: Boolean = false,
    isAnswerExpanded: Boolean = false,
    viewsCount: Long = 0,
    questionClick: (PublicQnADto) -> Unit = {},
    answerClick: (PublicQnADto) -> Unit = {},
    hasSavingLink: Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick: (PublicQnADto) -> Unit
) {
    Box(
        modifier = modifier
            .background(
                Color.White
            )
    ) {
        // The caller's modifier is applied to the Box only. Any padding or size in it therefore
        // takes effect once.
        Column(modifier = Modifier) {
            val answer = publicQnADto.answer
            // With the safe call, a null answer yields null rather than a uiType, so it compares
            // unequal to VIDEO and falls through to PublicAnswerCard.
            val isVideo = answer?.uiType == AttachmentUiType.VIDEO
            if (isVideo) {
                // videoClick already takes a PublicQnADto, so it is passed as is; onSaveClick is
                // wrapped to bind this item. Both branches collapse the question to 6 lines at
                // weight W400, keeping collapsed text the same size in either layout.
                PublicVideoAnswerDetail(
                    playClick = videoClick,
                    trendingConversationsDto = publicQnADto,
                    modifier = Modifier,
                    expertClick = expertClick,
                    questionClick = questionClick,
                    isExpandable = true,
                    isQuestionExpanded = isQuestionExpanded,
                    viewsCount = viewsCount,
                    questionCollapsedMaxLines = 6,
                    questionFontWeight = FontWeight.W400,
                    hasSavingLink = hasSavingLink,
                    savingDownloadProgress = savingDownloadProgress,
                    onSaveClick = { onSaveClick(publicQnADto) }
                )
            } else {
                // The card draws no action buttons; this function draws them below the card.
                PublicAnswerCard(
                    modifier = Modifier,
                    mediaActionClick = { mediaActionClick(publicQnADto) },
                    onMediaProgressDragStart = onProgressDragStart,
                    onMediaProgressDragStop = onProgressDragStop,
                    trendingConversationsDto = publicQnADto,
                    amplitudes = amplitudes,
                    downloadMap = downloadMap,
                    localAudioMap = localAudioMap,
                    expertClick = expertClick,
                    questionClick = questionClick,
                    answerClick = answerClick,
                    isExpandable = true,
                    isQuestionExpanded = isQuestionExpanded,
                    isAnswerExpanded = isAnswerExpanded,
                    viewsCount = viewsCount,
                    onProgressChange = { onProgressChange(publicQnADto, it) },
                    progress = progress,
                    isPlaying = isPlaying,
                    currentPlayingAudio = currentPlayingAudio,
                    hasSavingLink = hasSavingLink,
                    savingDownloadProgress = savingDownloadProgress,
                    onSaveClick = { onSaveClick(publicQnADto) },
                    questionCollapsedMaxLines = 6,
                    answerCollapsedMaxLines = 6,
                    questionFontWeight = FontWeight.W400
                )
            }
            // When showCTA is false, nothing is drawn below the card and the expert is never read.
            if (showCTA) {
                // Top padding of 10dp separates the buttons from the card, and bottom padding of
                // 20dp separates them from whatever follows the item.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 10.dp,
                            end = 0.dp,
                            bottom = 20.dp
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Precondition: whenever showCTA is true, publicQnADto.expert must be
                    // non-null, since the !! throws a NullPointerException on null.
                    val expert = publicQnADto.expert!!
                    // The message button passes expert.textQuestionRate unscaled with the label
                    // "text". Its click hands the expert, not the whole item, to
                    // messageExpertClick.
                    val messageExpert = MinnectIcons.messageExpert
                    // isBlocked is nullable, and only an explicit true selects the blocked icons;
                    // null and false both show the normal ones. The raw value is still passed on
                    // to each PaidActionButton, which receives its own isBlocked argument.
                    val blockedMessageExpert = MinnectIcons.blockedMessageExpert
                    val videoCallExpert = MinnectIcons.videoCallExpert
                    val blockedVideoCallExpert = MinnectIcons.blockedVideoCallExpert

                    // Message Action
                    PaidActionButton(
                        iconId = if (isBlocked == true) blockedMessageExpert else messageExpert,
                        rate = expert.textQuestionRate,
                        item = "text",
                        onClick = { messageExpertClick(expert) },
                        isBlocked = isBlocked,
                        modifier = Modifier.size(width = 94.dp, height = 68.dp)
                    )

                    // The two 94dp buttons and this 18dp gap take up 206dp, which the Row centers.
                    // The second button shows the price of a 15-minute call rather than the
                    // per-unit rate: it passes videoCallRate times 15 with the label "15 min", so
                    // a videoCallRate of 4 is shown as 60.
                    Spacer(modifier = Modifier.width(18.dp))

                    // Video Call Action
                    PaidActionButton(
                        iconId = if (isBlocked == true) blockedVideoCallExpert else videoCallExpert,
                        rate = expert.videoCallRate * 15,
                        item = "15 min",
                        onClick = { videoCallExpertClick(expert) },
                        isBlocked = isBlocked,
                        modifier = Modifier.size(width = 94.dp, height = 68.dp)
                    )
                }
            }
        }
    }
}
