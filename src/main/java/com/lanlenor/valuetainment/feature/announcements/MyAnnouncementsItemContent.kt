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
        // Only a video upload row is clickable; its click opens the retry sheet for that upload.
        MessageItem(
            profileImgUrl = expertPictureUrl,
            totalMessages = totalMessages,
            totalMessagesRead = totalRead,
            message = item,
            onClick = if (item.content is MessageItemState.Content.UploadVideoItemState) {
                { onVideoClicked(item) }
            } else {
                null
            },
            onMediaAction = { playPReview(item) },
            onCancel = { cancelUpload(item) },
            isAnnouncement = true,
        )
    }
}
