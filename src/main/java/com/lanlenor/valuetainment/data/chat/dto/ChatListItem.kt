/*
 * Rows are either a counts-and-earnings header or a wrapped chat entry.
 */
package com.lanlenor.valuetainment.data.chat.dto

sealed interface ChatListItem {
    data class Header(val countQuestion: Int, val earning: String) : ChatListItem
    data class Item(val data: ChatListItemEntity) : ChatListItem
}
