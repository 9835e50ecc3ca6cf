package com.lanlenor.valuetainment.data.guestcheckout.model

import com.google.gson.annotations.SerializedName

/**
 * A guest's paid question, nested under "private_chat" like a signed-in user's first message, plus
 * the id of the guest's individual profile. A null discountId is left out of the JSON.
 */
data class GuestCheckoutSubmitRequest(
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
        val discountId: String?,
        @SerializedName("individual_id")
        val individualId: String
    )
}
