/*
 * Creates a one-use discount for a follow-up question in this private chat and reports the
 * outcome. A failure goes to the model's error stream, and a success can open the discount answer
 * sheet.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.discount.request.CreateDiscountRequest
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.SideEffect
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.UiState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class CreateDiscountTask(
    private val chatId: String,
    private val model: ExpertChatViewModel,
    private val showCompleteMessage: Boolean,
    private val syntax: SimpleSyntax<UiState, SideEffect>,
    private val individualName: String
) {
    suspend operator fun invoke() {
        // The terms are fixed: 10 percent, one use, with rules that limit it to the PrivateChat
        // whose id is chatId.
        val discountData = CreateDiscountRequest(
            discountType = "percentage",
            discountAmount = 10.0,
            discountCalculationType = "follow_up_question",
            maxUses = 1,
            rules = ChatEntity.DiscountDto.Rules(
                applicableFor = "follow_up_question",
                applicableEntity = "PrivateChat",
                applicableEntityId = chatId
            )
        )
        val result = model.discountUseCase.createDiscount(discountData)
        when (result) {
            is ResultData.Fail -> {
                // Only the failure message is emitted; no state is reduced.
                model._errorMessage.emit(result.message)
            }
            is ResultData.Success -> {
                // When showCompleteMessage is false a success stays silent, and any other
                // ResultData case is ignored too.
                if (showCompleteMessage) {
                    syntax.postSideEffect(
                        SideEffect.ShowDiscountAnswerSheet(individualName, "7 days")
                    )
                }
            }
            else -> {}
        }
    }
}
