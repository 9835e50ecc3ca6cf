/*
 * Handles a failed submit result by clearing the public-question flag, emitting its message as an
 * error and then signalling navigation back; non-failures return at once.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.isFail

internal suspend fun ExpertChatViewModel.handleSubmitFailure(data: ResultData<out ChatEntity>) {
    if (data.isFail().not()) return
    val failMessage = data.asFail.message
    isQuestionPublic = false
    _errorMessage.emit(failMessage)
    _back.emit(Unit)
}
