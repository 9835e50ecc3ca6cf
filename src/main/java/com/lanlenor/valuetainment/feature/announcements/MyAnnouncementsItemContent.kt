package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.feature.circles.chat.components.messages.MessageItem
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Renders a single announcement message row of the lazy list.
 */
class MyAnnouncementsItemContent(
    private val items: List<MessageItemState>,
    private val expertPictureUrl: String,
    private val onVideoClicked: (MessageItemState) -> Unit,
    private val playPReview: (MessageItemState) -> Unit,
    private val cancelUpload: (MessageItemState) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; List.get throws IndexOutOfBoundsException otherwise, so the
        // list's item count must match items.size.
        val item = items[index]
        val totalMessages = item.totalMessages
        val totalRead = item.totalMessagesRead
        // Each lambda captures this row's item, so handlers receive that row's state, not an
        // index.
        MessageItem(
            expertPictureUrl = expertPictureUrl,
            totalMessages = totalMessages,
            totalRead = totalRead,
            item = item,
            clickableVideoAction = { onVideoClicked(item) },
            previewAction = { playPReview(item) },
            cancelUploadAction = { cancelUpload(item) },
            showUserStatus = true,
            showCheckIcon = true,
        )
    }
}
