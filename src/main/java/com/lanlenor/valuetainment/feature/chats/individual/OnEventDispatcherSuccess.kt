/*
 * On a successful event dispatch, records the chat id, refreshes paging, processes the entity and
 * clears lastState; failures do nothing.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess

fun IndividualChatViewModel.onEventDispatcherSuccess(data: ResultData<ChatEntity>) {
    if (data.isSuccess) {
        val chatEntity = data.asSuccess.data
        successChatId.value = chatEntity.id
        // Skipped when no paging source is set; otherwise invalidation makes paging reload.
        pagingSource?.invalidate()
        processChatEntity(chatEntity)
        lastState = null
    }
}
