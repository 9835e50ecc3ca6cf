/*
 * Sealed set of chat list actions, so an exhaustive when must handle SelectChat, Refresh and
 * Expert.
 */
package com.lanlenor.valuetainment.feature.chatlist.state

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity

sealed interface ChatsIntent {
    data class SelectChat(val id: String, val expertEntity: ExpertEntity, val hasUnread: Boolean) : ChatsIntent
    data object Refresh: ChatsIntent
    data object Expert: ChatsIntent
}
