/*
 * Pairs a chat list entry with a flag for failed uploads.
 */
package com.lanlenor.valuetainment.base.model.state

import com.lanlenor.valuetainment.data.chat.dto.ChatListItem

data class ChatItemState(
    val item: ChatListItem,
    val hasFailedUploads: Boolean,
)
