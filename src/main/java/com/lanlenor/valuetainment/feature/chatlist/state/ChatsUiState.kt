/*
 * Chat list state wrapping a Flow of PagingData, so pages load as the UI collects it.
 */
package com.lanlenor.valuetainment.feature.chatlist.state

import androidx.paging.PagingData
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import kotlinx.coroutines.flow.Flow

data class ChatsUiState(
    val pagingData: Flow<PagingData<ChatEntity>>
)
