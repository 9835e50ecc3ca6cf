/*
 * Builds the rows of a lazy list from a paged stream of public Q&A items: a load-state slot, one
 * answer card per item, then a second load-state slot. The class is itself a function of
 * LazyListScope, so it can be passed wherever a lazy list builder is expected, and invoke adds
 * these three parts in that order. Click callbacks, download and amplitude maps and playback
 * values go straight to each card. The shared isScrollEnabled state is switched off and back on
 * around progress-bar drags.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.core.pagingLoadStateItem
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.card.publicqa.PublicAnswerDetail
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Every parameter is a val read when invoke runs, so progress, isPlaying and currentPlayingAudio
 * stay fixed for this instance; cards show new playback values only when a new instance is built
 * and invoked.
 */
class PublicQnAsLazyListContent(
    private val publicQnAs: LazyPagingItems<PublicQnAItemState>,

    private val downloadMap: SnapshotStateMap<String, DownloadEvents>,
    private val activity: PublicQnAsActivity,
    private val showIndividualCTA: Boolean,
    private val videoClick: (PublicQnADto) -> Unit,
    private val expertClick: (FeaturedExpertDto) -> Unit,
    private val messageClick: (FeaturedExpertDto) -> Unit,
    private val callClick: (FeaturedExpertDto) -> Unit,
    private val mediaActionClick: (PublicQnADto) -> Unit,
    private val amplitudes: SnapshotStateMap<String, List<Int>>,
    private val localAudioMap: SnapshotStateMap<String, LocalAudio>,
    private val onProgressChange: (PublicQnADto,Float) -> Unit,
    private val onProgressDragStart: () -> Unit,
    private val onProgressDragStop: () -> Unit,
    private val progress: Float,
    private val isPlaying: Boolean,
    private val currentPlayingAudio: LocalAudio?,
    private val isScrollEnabled: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {

        // The leading slot follows the prepend load state and has its own string key, "prepend",
        // so it is not confused with item keys; its loading and error content are both empty
        // lambdas.
        lazyColumn.pagingLoadStateItem(
            loadState = publicQnAs.loadState.prepend,
            key = "prepend",
            loading = { },
            error = { },
        )
        // Keys use peek, which reads an item without asking the pager to load it; a row falls back
        // to its index when the item is not loaded yet or its id is null.
        lazyColumn.items(
            count = publicQnAs.itemCount,
            key = { index -> publicQnAs.peek(index)?.item?.id ?: index },
        ) { index ->
            val item = publicQnAs[index]!!
            // The lookup yields null when the answer has no downloadable URL or no download has
            // been recorded for it; savingDownloadProgress then falls back to
            // DownloadEvents.Default.
            val downloadEvents = item.item.answer?.downloadableUrl?.let { downloadMap[it] }
            // The save control is offered only when a downloadable URL exists, since hasSavingLink
            // is true just in that case.
            PublicAnswerDetail(
                showCTA = showIndividualCTA,
                videoClick = videoClick,
                expertClick = expertClick,
                messageExpertClick = messageClick,
                videoCallExpertClick = callClick,
                mediaActionClick = mediaActionClick,
                publicQnADto = item.item,
                amplitudes = amplitudes,
                downloadMap = downloadMap,
                localAudioMap = localAudioMap,
                onProgressChange = onProgressChange,
                isBlocked = item.item.expert?.isBlocking,
                // Scrolling is locked while the progress bar is being dragged
                onProgressDragStart = remember(onProgressDragStart) {
                    {
                        // Scrolling is disabled before the caller's drag-start callback runs.
                        isScrollEnabled.value = false
                        onProgressDragStart()
                    }
                },
                onProgressDragStop = remember(onProgressDragStop) {
                    {
                        // Scrolling stays locked until this stop callback runs.
                        isScrollEnabled.value = true
                        onProgressDragStop()
                    }
                },
                progress = progress,
                isPlaying = isPlaying,
                currentPlayingAudio = currentPlayingAudio,
                modifier = Modifier.fillMaxWidth(),
                isQuestionExpanded = item.isQuestionExpanded.value,
                isAnswerExpanded = item.isAnswerExpanded.value,
                viewsCount = item.viewCount.longValue,
                questionClick = ToggleQuestionExpandedAction(activity, item),
                answerClick = ToggleAnswerExpandedAction(activity, item),
                hasSavingLink = item.item.answer?.downloadableUrl != null,
                savingDownloadProgress = downloadEvents ?: DownloadEvents.Default,
                onSaveClick = ToggleSavingMediaAction(activity.viewModel)
            )
        }
        // The trailing slot follows the append load state and sits after every item row.
        lazyColumn.pagingLoadStateItem(
            loadState = publicQnAs.loadState.append,
            key = "append",
            loading = { },
            error = { },
        )

    }

}
