/*
 * Holds the paged chat list stream that the expert chat screen collects and renders.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

import androidx.paging.PagingData

import com.lanlenor.valuetainment.base.model.state.ChatItemState

import kotlinx.coroutines.flow.Flow

data class ChatsUiState(
    val pagingData: Flow<PagingData<ChatItemState>>,
)
