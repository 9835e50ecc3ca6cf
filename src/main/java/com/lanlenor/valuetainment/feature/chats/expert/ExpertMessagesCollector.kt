package com.lanlenor.valuetainment.feature.chats.expert

import androidx.paging.PagingData
import androidx.paging.map
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps the chat's messages into [ExpertMessageState] and emits
 * the mapped data to the downstream.
 */
internal class ExpertMessagesCollector(
    private val collector: FlowCollector<PagingData<ExpertMessageState>>
) : FlowCollector<PagingData<ChatEntity.Message>> {

    override suspend fun emit(value: PagingData<ChatEntity.Message>) {
        // PagingData.map applies the mapping to each item as pages load, not all at once here.
        collector.emit(
            value = value
                .map { it.toExpertMessageState() }
        )
    }
}
