/*
 * Wraps a paged stream of chat messages so that collecting it yields paged expert message states,
 * each upstream PagingData passing through ExpertMessagesCollector.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import androidx.paging.PagingData
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [ExpertMessageState] wrapped into [PagingData].
 */
internal class ExpertMessagesFlow(private val upstream: Flow<PagingData<ChatEntity.Message>>) :
    Flow<PagingData<ExpertMessageState>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ExpertMessageState>>) {
        // Nothing runs until collect is called, which then starts the upstream.
        upstream.collect(ExpertMessagesCollector(collector))
    }
}
