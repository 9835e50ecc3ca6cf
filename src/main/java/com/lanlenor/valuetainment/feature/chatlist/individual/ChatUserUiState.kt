/*
 * Wraps a flow of paged ChatListItemEntity data in one immutable UI state value.
 */
package com.lanlenor.valuetainment.feature.chatlist.individual

import androidx.paging.PagingData
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import kotlinx.coroutines.flow.Flow

data class ChatUserUiState(val pagingData: Flow<PagingData<ChatListItemEntity>>)
