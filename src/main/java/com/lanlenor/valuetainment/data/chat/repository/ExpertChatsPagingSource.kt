/*
 * Builds a paging source for expert chat lists, turning the list type into the status string that
 * ExpertChatPagingSource receives.
 */
package com.lanlenor.valuetainment.data.chat.repository

import androidx.paging.PagingSource
import com.lanlenor.valuetainment.data.chat.dto.ChatListItem
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.data.chat.source.ExpertChatPagingSource

fun ChatRepositoryImpl.expertChatsPagingSource(type: ExpertChatsListType): PagingSource<Int, ChatListItem> =
    ExpertChatPagingSource(
        chatApi,
        when (type) {
            // As an expression, this when must cover every list type.
            ExpertChatsListType.Complete -> "completed"
            ExpertChatsListType.Pending -> "pending"
        }
    )
