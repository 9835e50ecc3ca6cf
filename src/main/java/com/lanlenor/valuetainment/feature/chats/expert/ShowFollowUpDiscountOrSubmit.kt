package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.base.UserType
import kotlin.math.roundToInt
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Shows the follow-up discount sheet when the chat has no follow-up discount yet
 * and the last message came from the individual; otherwise submits the message.
 */
internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.showFollowUpDiscountOrSubmit(
    viewModel: ExpertChatViewModel,
    intent: ExpertChatContract.Intent.Submit,
) {
    // Must only be called in the Details state; any other state makes this cast throw.
    val details = state as ExpertChatContract.UiState.Details
    val chat = details.chatEntity
    val hasActiveOffer = chat.hasFollowUpQuestionDiscount
    // An empty chat counts as last sent by the individual, so it still shows the sheet.
    val lastSenderType = chat.messages.lastOrNull()?.let { chat.messageOwner(it) }
        ?: UserType.INDIVIDUAL

    if (!hasActiveOffer && lastSenderType == UserType.INDIVIDUAL) {
        val name = chat.individual.firstName
        // Falls back to 10 when the discount is missing or not a number
        val value = runCatching {
            chat.followUpQuestionDiscount?.discountValue?.toDouble()
        }.getOrDefault(10.0) ?: 10.0

        // For example, a discount of 12.5 becomes 13 and 7.4 becomes 7.
        val discount = value.roundToInt()

        postSideEffect(
            ExpertChatContract.SideEffect.ShowFollowUpDiscountSheet(
                name,
                discount,
                intent.message,
            ),
        )
    } else {
        viewModel.submitMessage(intent.message)
    }
}
