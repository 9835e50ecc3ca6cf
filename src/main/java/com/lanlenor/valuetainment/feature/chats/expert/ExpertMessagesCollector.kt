package com.lanlenor.valuetainment.feature.chats.expert

import androidx.paging.PagingData
import androidx.paging.map
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps [MessageItemState] into [ExpertMessageState] and emits
 * the mapped data to the downstream.
 * It wraps [ComposeMessagesItemMapper] and handles the conversion between the two types.
 */
internal class ExpertMessagesCollector(
    private val collector: FlowCollector<PagingData<ExpertMessageState>>
) : FlowCollector<PagingData<MessageItemState>> {

    override suspend fun emit(value: PagingData<MessageItemState>) {
        // A new ComposeMessagesItemMapper is created for every emitted PagingData. PagingData.map
        // applies it to each item as pages load, not all at once here.
        collector.emit(
            value = value
                .map(transform = ComposeMessagesItemMapper())
        )
    }
}
