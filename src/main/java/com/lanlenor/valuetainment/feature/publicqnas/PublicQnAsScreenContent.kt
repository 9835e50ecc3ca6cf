/*
 * Renders the paged public Q&A feed as a composable object built from every input it needs.
 * Calling invoke shows a blocking loader while the first page loads and nothing is shown yet. Once
 * items exist, it opens the list at the item matching firstVisibleItemId and reports each visible
 * item through onNewItemVisible. It then draws a divider and a LazyColumn whose rows come from
 * PublicQnAsLazyListContent, which receives the same callbacks and audio state. It also shares a
 * scroll-enabled flag with that row content.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.lanlenor.valuetainment.base.extensions.EmitVisibleItems
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.theme.gray150
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * All fields are taken once at construction, so a new instance must be built to render new
 * progress, play state or callbacks.
 */
internal class PublicQnAsScreenContent(
    private val publicQnAs: LazyPagingItems<PublicQnAItemState>,
    private val firstVisibleItemId: String,
    private val onNewItemVisible: (PublicQnADto) -> Unit,
    private val downloadMap: SnapshotStateMap<String, DownloadEvents>,
    private val activity: PublicQnAsActivity,
    private val showIndividualCTA: Boolean,
    private val videoClick: (PublicQnADto) -> Unit,
    private val expertClick: (FeaturedExpertDto?) -> Unit,
    private val messageClick: (FeaturedExpertDto?) -> Unit,
    private val callClick: (FeaturedExpertDto?) -> Unit,
    private val mediaActionClick: (PublicQnADto) -> Unit,
    private val amplitudes: SnapshotStateMap<String, List<Int>>,
    private val localAudioMap: SnapshotStateMap<String, LocalAudio>,
    private val onProgressChange: (PublicQnADto, Float) -> Unit,
    private val onProgressDragStart: () -> Unit,
    private val onProgressDragStop: () -> Unit,
    private val progress: Float,
    private val isPlaying: Boolean,
    private val currentPlayingAudio: LocalAudio?,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Show the full-screen loader only while the first page is loading and nothing is shown yet
        val isEmptyContentLoading = remember(
            publicQnAs.loadState,
            publicQnAs.itemCount
        ) {
            publicQnAs.itemCount == 0 && publicQnAs.loadState.refresh is LoadState.Loading
        }

        if (isEmptyContentLoading) {
            // The zIndex and the clickable with an empty onClick make the loader cover the screen
            // and take its taps.
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .zIndex(1f)
                    .fillMaxSize()
                    .clickable(
                        onClick = {}
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                MinnectLoading(
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            // Returning early keeps the list state below from being remembered until items exist,
            // so its start index is computed from loaded data.
            return
        }

        // The snapshot list includes null placeholders, hence the safe calls.
        val startIndex = publicQnAs.itemSnapshotList.run {
            // indexOfFirst gives -1 when the id is absent or the list is empty, and that becomes
            // 0. For example, a match at position 3 opens at row 3, and no match opens at the top.
            indexOfFirst { it?.item?.id == firstVisibleItemId }.coerceAtLeast(0)
        }
        // The start index is only used when the state is first created, so a later change of
        // firstVisibleItemId does not move the list.
        val listState = rememberLazyListState(startIndex)
        // The flag is passed as mutable state so the row content can switch user scrolling off and
        // on. LazyColumn reads .value, so a change recomposes it.
        val isScrollEnabledState = remember { mutableStateOf(true) }


        // The callback receives the index of a visible row.
        listState.EmitVisibleItems { index ->
            val item = publicQnAs.peek(index)?.item
            // peek reads without counting as an access. If the row is still a placeholder, the
            // last index is read with get instead, which counts as an access for paging. For
            // example, with 20 items and index 15 unloaded, item 19 is reported. If that is null
            // too, nothing is reported.
            if (item == null) {
                onNewItemVisible(
                    publicQnAs[publicQnAs.itemCount - 1]?.item ?: return@EmitVisibleItems
                )
            } else {
                onNewItemVisible(item)
            }
        }

        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = gray150
            )

            // Rows are spaced 10 dp apart and built by PublicQnAsLazyListContent from the same
            // paging items and state.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                userScrollEnabled = isScrollEnabledState.value,
                content = PublicQnAsLazyListContent(
                    publicQnAs = publicQnAs,
                    downloadMap = downloadMap,
                    activity = activity,
                    showIndividualCTA = showIndividualCTA,
                    videoClick = videoClick,
                    expertClick = expertClick,
                    messageClick = messageClick,
                    callClick = callClick,
                    mediaActionClick = mediaActionClick,
                    amplitudes = amplitudes,
                    localAudioMap = localAudioMap,
                    onProgressChange = onProgressChange,
                    onProgressDragStart = onProgressDragStart,
                    onProgressDragStop = onProgressDragStop,
                    progress = progress,
                    isPlaying = isPlaying,
                    currentPlayingAudio = currentPlayingAudio,
                    isScrollEnabled = isScrollEnabledState,
                )
            )
        }
    }
}
