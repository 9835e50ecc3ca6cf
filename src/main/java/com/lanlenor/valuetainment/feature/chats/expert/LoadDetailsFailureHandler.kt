/*
 * Forwards the message of a failed chat-details result to the view model's error stream; a
 * successful result passes through with nothing done here.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.isFail

internal class LoadDetailsFailureHandler(
    private val model: ExpertChatViewModel,
) {
    suspend operator fun invoke(data: ResultData<ChatEntity>) {
        if (data.isFail) {
            val message = data.asFail.message
            model._errorMessage.emit(message)
        }
    }
}
