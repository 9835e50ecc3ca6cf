/*
 * Adapts a downstream collector of message screen states so it can collect paged raw chat
 * messages, converting each item as it passes through.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.paging.PagingData
import androidx.paging.map
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import kotlinx.coroutines.flow.FlowCollector

class IndividualMessagesCollector(
    private val thisUnsafeFlow: FlowCollector<PagingData<IndividualMessageState>>,
) : FlowCollector<PagingData<ChatEntity.Message>> {

    override suspend fun emit(value: PagingData<ChatEntity.Message>) {
        // Maps every page item to its screen state as pages load.
        val data = value.map { it.toIndividualMessageState() }
        // Suspends until the downstream collector has handled this paging data, so upstream emits
        // no faster than downstream consumes.
        thisUnsafeFlow.emit(data)
    }
}
