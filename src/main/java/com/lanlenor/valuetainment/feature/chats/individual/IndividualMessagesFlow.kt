/*
 * Cold flow that turns paged chat messages into paged message screen states; each collect call
 * subscribes to upstream anew, with a fresh IndividualMessagesCollector wrapping the caller's
 * collector.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.paging.PagingData
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IndividualMessagesFlow(
    private val thisUnsafeTransform: Flow<PagingData<ChatEntity.Message>>,
): Flow<PagingData<IndividualMessageState>> {
    override suspend fun collect(collector: FlowCollector<PagingData<IndividualMessageState>>) {
        // Returns only when upstream completes or collection is cancelled.
        thisUnsafeTransform.collect(IndividualMessagesCollector(collector))
    }
}
