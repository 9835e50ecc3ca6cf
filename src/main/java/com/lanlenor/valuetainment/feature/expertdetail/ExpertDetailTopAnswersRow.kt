/*
 * Adds the top answers to a lazy list, one fixed 320 by 320 dp card with 4 dp elevation per
 * answer. Instances are functions on LazyListScope, so one can be passed wherever list content is
 * expected. The same playback values and the amplitude, download and local audio maps are handed
 * unchanged to every card. A card tap goes through TopAnswerItemClick, which gets both the
 * click-event and navigation callbacks, while the media-action and save callbacks receive the
 * answer's underlying item. Dragging a progress bar sets isScrollEnabledState to false before the
 * drag-start callback runs and back to true before the drag-stop callback runs.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.card.publicqa.PublicAnswerHomeContainer
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * The top answers row
 */
class ExpertDetailTopAnswersRow(
    private val topAnswers: List<PublicQnAItemState>,
    private val playVideoClick: (PublicQnAItemState) -> Unit,
    private val updateProgress: (Float) -> Unit,
    private val onProgressDragStart: () -> Unit,
    private val onProgressDragStop: () -> Unit,
    private val isCurrentlyPlaying: Boolean,
    private val playingAudioProgress: Float,
    private val playingLocalAudio: LocalAudio?,
    private val amplitudes: SnapshotStateMap<String, List<Int>>,
    private val downloadMap: SnapshotStateMap<String, DownloadEvents>,
    private val localAudios: SnapshotStateMap<String, LocalAudio>,
    private val topAnswerClickedEvent: (PublicQnADto) -> Unit,
    private val navigateToPublicQnAs: (PublicQnADto) -> Unit,
    private val mediaActionClick: (PublicQnADto) -> Unit,
    private val isScrollEnabledState: MutableState<Boolean>,
    private val onSaveClick: (PublicQnADto) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Runs against the scope the list passes in and only adds items, so what appears follows the
     * order of topAnswers.
     */
    override fun invoke(p1: LazyListScope) {
        // Makes the scope the receiver, so the items call below resolves to the LazyListScope
        // extension.
        with(p1) {
            // Each card is keyed by its answer's id, so a card keeps its position and remembered
            // state when the list reorders. If two answers share an id, the keys are duplicated,
            // and lazy lists throw on that at runtime. The empty expertClick lambda makes tapping
            // the expert do nothing. Clearing the scroll flag during a drag lets whoever reads it
            // stop the list from scrolling while the progress bar moves.
            items(
                items = topAnswers,
                key = { it.item.id },
            ) { topAnswer ->
                PublicAnswerHomeContainer(
                    playVideoClick =
                        playVideoClick,
                    onClick =
                        TopAnswerItemClick(
                            topAnswerClickedEvent = topAnswerClickedEvent,
                            topAnswer = topAnswer,
                            navigateToPublicQnAs = navigateToPublicQnAs,
                        ),
                    // The cards show this profile's own expert, so tapping the expert stays here.
                    expertClick = { },
                    mediaActionClick = { mediaActionClick(it.item) },
                    onProgressChange = updateProgress,
                    onProgressDragStart = {
                        isScrollEnabledState.value = false

                        onProgressDragStart()
                    },
                    onProgressDragStop = {
                        isScrollEnabledState.value = true
                        onProgressDragStop()
                    },
                    isPlaying = isCurrentlyPlaying,
                    progress = playingAudioProgress,
                    currentPlayingAudio = playingLocalAudio,
                    publicQnA = topAnswer,
                    amplitudes = amplitudes,
                    downloadMap = downloadMap,
                    localAudioMap = localAudios,
                    modifier =
                        Modifier
                            .width(320.dp)
                            .height(320.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    onSaveClick = { onSaveClick(topAnswer.item) },
                )
            }
        }
    }
}
