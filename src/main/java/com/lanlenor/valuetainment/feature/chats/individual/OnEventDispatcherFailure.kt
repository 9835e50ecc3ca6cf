/*
 * Handles a failed event dispatch by emitting the failure message and then a back signal; success
 * results return early.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.isFail

suspend fun IndividualChatViewModel.onEventDispatcherFailure(data: ResultData<ChatEntity>) {
    if (!data.isFail) return

    _errorMessage.emit(data.asFail.message)
    // Emitted after the message, so the error goes out before the back signal.
    _back.emit(Unit)
}
