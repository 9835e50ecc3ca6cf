/*
 * Gson request body whose snake_case JSON keys come from the SerializedName annotations rather
 * than the Kotlin property names, so renaming a property leaves the wire format unchanged, while
 * editing an annotation string changes it.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, including timestamps and expires_in_hours, and only discountId is
 * nullable; by default Gson omits a null field from the output.
 */
data class MakePublicRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("expert_id")
    val expertId: String,
    @SerializedName("individual_id")
    val individualId: String,
    @SerializedName("expires_at")
    val expireDate: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("discount_id")
    val discountId: String?,
    @SerializedName("private_chat_id")
    val privateChatId: String,
    @SerializedName("message_question_id")
    val messageQuestionId: String,
    @SerializedName("message_answer_id")
    val messageAnswerId: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("expires_in_hours")
    val expiresInHours: String
)
