/*
 * Sends a make-public request for one message and updates that message's state from the result:
 * success stores the expiry date, and failure restores the countdown and reports the error.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState

internal class PublicRequestHandler(
    private val messageState: ExpertMessageState,
    private val model: ExpertChatViewModel,
) {
    suspend operator fun invoke() {
        // The countdown stays at zero while the request runs; the failure branch below restores
        // it.
        messageState.askForMakePublicTimeRemainingSec.value = 0
        val data = model.chatsUseCase.askForMakePublic(messageState.message.id)
        if (data.isSuccess) {
            messageState.publicQuestionRequestExpireDate.value = data.asSuccess.data.data.expireDate
        }
        if (data.isFail) {
            messageState.askForMakePublicTimeRemainingSec.value =
                messageState.message.askForPublicDiscountRemainingTime
            val errorMessage = data.asFail.message
            model._errorMessage.emit(errorMessage)
        }
    }
}
