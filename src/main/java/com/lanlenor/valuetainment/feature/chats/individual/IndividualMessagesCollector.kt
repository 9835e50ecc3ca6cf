package com.lanlenor.valuetainment.feature.chats.individual

import androidx.paging.PagingData
import androidx.paging.map
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import kotlinx.coroutines.flow.FlowCollector

class IndividualMessagesCollector<T>(
    private val thisUnsafeFlow: FlowCollector<PagingData<IndividualMessageState>>,
) : FlowCollector<PagingData<T>> {

    override suspend fun emit(value: PagingData<T>) {
        // Maps every page item through individualMessagesMapper(null); the cast assumes the mapper
        // yields IndividualMessageState items.
        val data = value.map(
            individualMessagesMapper(null)
        ) as PagingData<IndividualMessageState>
        thisUnsafeFlow.emit(data)
    }
}
