/*
 * Emits the failure message when loading chat details fails; unlike the event-dispatch failure
 * handler, it sends no back signal, and successes are ignored.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.isFail

suspend fun IndividualChatViewModel.onLoadIndividualChatDetailsFailure(data: ResultData<ChatEntity>) {
    if (data.isFail) {
        _errorMessage.emit(data.asFail.message)
    }
}
