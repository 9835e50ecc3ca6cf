/*
 * Pages an expert's private chats filtered by status, wrapping each chat as a list item. On the
 * first page of a non-empty pending list it also puts a summary header first, holding the pending
 * count and earnings.
 */
package com.lanlenor.valuetainment.data.chat.source

import com.lanlenor.valuetainment.base.ExpertPagingBaseResponse
import com.lanlenor.valuetainment.data.chat.api.ChatApi
import com.lanlenor.valuetainment.data.chat.dto.ChatListItem
import com.lanlenor.valuetainment.data.chat.model.ChatResponse

class ExpertChatPagingSource(
    private val chatApi: ChatApi,
    private val status: String
) : PagingDataSource<ChatResponse, ChatListItem>(
    { page, pageSize ->
        chatApi.getExpertPrivateChats(
            page, pageSize,
            status = status,
        )
    },
    { chatResponse ->
        val response = chatResponse as ExpertPagingBaseResponse<ChatResponse>
        // Missing totals fall back to 0 and "$0". The header is built for every page, but only the
        // check below inserts it.
        val header = ChatListItem.Header(
            response.totalPendingConversations ?: 0,
            response.marginPendingEarnings ?: "$0"
        )
        // A null data field throws here, as does a failed cast above; load catches both and
        // returns a LoadResult.Error.
        chatResponse.data!!.chats.map { chatEntity ->
            ChatListItem.Item(chatEntity)
        }.toMutableList<ChatListItem>().apply {
            // The summary header only heads the first page of a non-empty pending list
            if (isNotEmpty() && chatResponse.currentPage == 1 && status == "pending") {
                add(0, header)
            }
        }
    }
)
