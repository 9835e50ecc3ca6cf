/*
 * Pages the user's private chats and passes each page's chat entities through unchanged. A
 * response with null data makes load return an Error.
 */
package com.lanlenor.valuetainment.data.chat.source

import com.lanlenor.valuetainment.data.chat.api.ChatApi
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.model.ChatResponse

class UserChatPagingSource(
    private val chatApi: ChatApi,
) : PagingDataSource<ChatResponse, ChatListItemEntity>(
    { page, pageSize ->
        chatApi.getIndividualPrivateChats(
            page,
            pageSize
        )
    },
    { it.data!!.chats }
)
