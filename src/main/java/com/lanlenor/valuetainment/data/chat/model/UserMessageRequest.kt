/*
 * Request body that Gson serializes as a nested "private_chat" object with the message, expert id,
 * answer type and payment method id.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class UserMessageRequest(
    @SerializedName("private_chat")
    val privateChat: PrivateChat
) {
    data class PrivateChat(
        @SerializedName("answer_type")
        val answerType: String,
        @SerializedName("expert_id")
        val expertId: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("stripe_payment_method_id")
        val stripePaymentMethodId: String,
        @SerializedName("discount_id")
        val discountId: String?
    )
}
