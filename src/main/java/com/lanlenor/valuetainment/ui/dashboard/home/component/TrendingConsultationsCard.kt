/*
 * Renders a white card with a header row (a trending-consultations title and a see-all action)
 * above a horizontal list of fixed-size public Q&A cards, one per entry in trendingQuestions.
 * Every card receives the same playback state (isPlaying, progress, currentPlayingAudio) and the
 * shared amplitude, download and local-audio maps, so the per-item display depends on how
 * PublicAnswerHomeContainer matches those against its own question. A local scroll flag is
 * switched off while any card's progress bar is dragged and back on when the drag stops. For
 * signed-in users, each index handed over by EmitVisibleItems is looked up in trendingQuestions
 * and forwarded to onNewItemVisible.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.EmitVisibleItems
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.button.SeeAllText
import com.lanlenor.valuetainment.designsystem.card.publicqa.PublicAnswerHomeContainer
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

@Composable
fun TrendingConsultationsCard(
  seeAllClick: () -> Unit,
  isNotGuest: Boolean,
  playVideoClick: (PublicQnAItemState) -> Unit,
  onClick: (PublicQnAItemState) -> Unit,
  mediaActionClick: (PublicQnAItemState) -> Unit,
  trendingQuestions: List<PublicQnAItemState>,
  amplitudes: SnapshotStateMap<String, List<Int>>,
  downloadMap: SnapshotStateMap<String, DownloadEvents>,
  localAudioMap: SnapshotStateMap<String, LocalAudio>,
  onProgressChange: (Float) -> Unit,
  onProgressDragStart: () -> Unit = {},
  onProgressDragStop: () -> Unit = {},
  onNewItemVisible: (PublicQnAItemState) -> Unit,
  isPlaying: Boolean,
  progress: Float,
  currentPlayingAudio: LocalAudio?,
  onSaveClick: (PublicQnADto) -> Unit,
  modifier: Modifier = Modifier,
  lazyRowState: LazyListState = rememberLazyListState(),
) {
  // Held per composition with remember, so it survives recompositions. It is false only between a
  // card's drag-start and drag-stop callbacks, which keeps the row from scrolling while a seek
  // gesture is in progress.
  var isScrollEnabled by remember { mutableStateOf(true) }

  // Guests get no visibility callbacks. The index is used directly on trendingQuestions, so it
  // must fall within the list's current size.
  if (isNotGuest) {
    lazyRowState.EmitVisibleItems { index ->
      onNewItemVisible(trendingQuestions[index])
    }
  }

  Card(modifier = modifier, colors = CardDefaults.cardColors(Color.White)) {
    Row(
      modifier = Modifier.padding(start = 24.dp, end = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      PopularTopicTitle(stringResource(R.string.home_screen_trending_consultations), Modifier)
      // A weight(1f) spacer takes all leftover width, which pushes SeeAllText to the end of the
      // row.
      Spacer(Modifier.weight(1f))
      SeeAllText(onClick = seeAllClick, modifier = Modifier)
    }

    Spacer(Modifier.height(24.dp))

    LazyRow(
      modifier = Modifier.fillMaxWidth(),
      state = lazyRowState,
      contentPadding = PaddingValues(horizontal = 24.dp),
      reverseLayout = false,
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.CenterVertically,
      userScrollEnabled = isScrollEnabled,
    ) {
      // Keys use the question id, so Compose keeps each card's state tied to its question when the
      // list changes. LazyRow rejects duplicate keys, so ids must be unique within
      // trendingQuestions.
      items(
        count = trendingQuestions.size,
        key = { index -> trendingQuestions[index].item.id },
        contentType = { null }
      ) { index ->
        val trendingQuestion = trendingQuestions[index]
        // Every card gets the same 4.dp elevation and a 320 by 320 dp size.
        val elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
        val cardModifier = Modifier
          .width(320.dp)
          .height(320.dp)

        // expertClick reuses onClick with this card's question, so a tap on the expert behaves
        // like a tap on the card. The drag callbacks set the shared scroll flag before calling the
        // caller's handlers. onSaveClick passes the underlying PublicQnADto (item), not the state
        // wrapper.
        PublicAnswerHomeContainer(
          playVideoClick = playVideoClick,
          onClick = onClick,
          expertClick = { onClick(trendingQuestion) },
          mediaActionClick = mediaActionClick,
          onProgressChange = onProgressChange,
          onProgressDragStart = {
            isScrollEnabled = false
            onProgressDragStart()
          },
          onProgressDragStop = {
            isScrollEnabled = true
            onProgressDragStop()
          },
          isPlaying = isPlaying,
          progress = progress,
          currentPlayingAudio = currentPlayingAudio,
          publicQnA = trendingQuestion,
          amplitudes = amplitudes,
          downloadMap = downloadMap,
          localAudioMap = localAudioMap,
          modifier = cardModifier,
          elevation = elevation,
          onSaveClick = {
            onSaveClick(trendingQuestion.item)
          }
        )
      }
    }
    // Adds bottom space inside the card, below the list.
    Spacer(Modifier.height(32.dp))
  }
}
