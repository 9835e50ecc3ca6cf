/*
 * Renders one public question-and-answer item on the home feed as a white card with rounded
 * corners and a hairline border. The card picks one of two inner layouts from the answer's
 * attachment type: a video layout, or a general answer layout for everything else. Before
 * choosing, it looks up the answer's saving progress in downloadMap by its downloadable URL. It
 * then hands that progress and the save callback to whichever layout is shown. Audio playback
 * state, amplitudes and the local audio map are passed only to the non-video layout.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUiType
import com.lanlenor.valuetainment.data.chat.dto.uiType
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * The drag callbacks default to no-ops, and questionMaxLines, which defaults to 6, reaches only
 * the non-video layout. Item-level callbacks are always invoked with this same publicQnA.
 */
@Composable
fun PublicAnswerHomeContainer(
    playVideoClick: (PublicQnAItemState) -> Unit,
    onClick: (PublicQnAItemState) -> Unit,
    expertClick: (FeaturedExpertDto) -> Unit,
    mediaActionClick: (PublicQnAItemState) -> Unit,
    onProgressChange: (Float) -> Unit,
    onProgressDragStart: () -> Unit = {},
    onProgressDragStop: () -> Unit = {},

    isPlaying: Boolean,
    progress: Float,
    currentPlayingAudio: LocalAudio?,
    publicQnA: PublicQnAItemState,
    amplitudes: SnapshotStateMap<String, List<Int>>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,

    modifier: Modifier = Modifier,
    elevation: CardElevation = CardDefaults.cardElevation(0.dp),
    questionMaxLines: Int = 6,
    onSaveClick: () -> Unit,
) {
    // Saving state of the answer media, keyed by its download URL
    val downloadEvents =
        publicQnA.item.answer?.downloadableUrl?.let { downloadableUrl ->
            downloadMap[downloadableUrl]
        }

    // The whole card is clickable and reports publicQnA through onClick, the same callback the
    // video layout uses for its image tap.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Color.White,
        ),
        elevation = elevation,
        border = BorderStroke(Dp.Hairline, Gray350),
        onClick = { onClick(publicQnA) },
    ) {
        // When the answer is null, the safe call yields null, so the comparison is false and an
        // item with no answer falls into the general layout.
        val isVideoAnswer =
            publicQnA.item.answer?.uiType == AttachmentUiType.VIDEO
        if (isVideoAnswer) {
            // hasSavingLink is true only when a downloadable URL exists. When there is no URL, or
            // no map entry for it, the layout gets DownloadEvents.Default.
            PublicHomeVideoAnswerCard(
                onImageClick = { onClick(publicQnA) },
                playClick = playVideoClick,
                state = publicQnA,
                hasSavingLink = publicQnA.item.answer?.downloadableUrl != null,
                savingDownloadProgress = downloadEvents ?: DownloadEvents.Default,
                onSaveClick = onSaveClick,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // mediaActionClick is wrapped in a lambda so the card's no-argument callback still
            // passes this item upward. The saving arguments here mirror those given to the video
            // branch.
            PublicAnswerCard(
                modifier = Modifier.fillMaxSize(),
                mediaActionClick = {
                    mediaActionClick(publicQnA)
                },
                onMediaProgressDragStart = onProgressDragStart,
                onMediaProgressDragStop = onProgressDragStop,
                trendingConversationsDto = publicQnA.item,
                amplitudes = amplitudes,
                downloadMap = downloadMap,
                localAudioMap = localAudioMap,
                expertClick = expertClick,
                viewsCount = publicQnA.viewCount.longValue,
                onProgressChange = onProgressChange,
                progress = progress,
                isPlaying = isPlaying,
                currentPlayingAudio = currentPlayingAudio,

                hasSavingLink = publicQnA.item.answer?.downloadableUrl != null,
                savingDownloadProgress = downloadEvents ?: DownloadEvents.Default,
                onSaveClick = onSaveClick,
                questionCollapsedMaxLines = questionMaxLines,
            )
        }
    }
}
