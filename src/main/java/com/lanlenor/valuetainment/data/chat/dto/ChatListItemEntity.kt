/*
 * Describes one chat-list row as Gson reads it from JSON, with snake_case keys mapped to Kotlin
 * properties by @SerializedName. The row nests the individual party and the latest message, and it
 * carries an expert of the separately defined ExpertEntity type. A message keeps its sender type
 * and status as raw strings. Computed properties turn those strings into enums on demand. An
 * unmatched status gives null, while an unmatched sender role falls back to INDIVIDUAL.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity

/**
 * Amounts come both as a raw Int and as server-formatted strings, and timestamps stay unparsed
 * strings. Properties typed nullable are the only ones expected to be absent from the payload.
 */
data class ChatListItemEntity(
    @SerializedName("amount") val amount: Int,
    @SerializedName("answer_type") val answerType: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("expert") val expert: ExpertEntity,
    @SerializedName("expert_id") val expertId: String,
    @SerializedName("formatted_amount") val formattedAmount: String,
    @SerializedName("margin_pending_earnings") val marginPendingEarnings: String?,
    @SerializedName("has_new_message") val hasNewMessage: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("individual") val individual: Individual,
    @SerializedName("individual_id") val individualId: String,
    @SerializedName("last_message") val lastMessage: Message,
    @SerializedName("name") val name: String,
    @SerializedName("status") val status: String,
    @SerializedName("status_description_latest") val statusDescriptionLatest: String,
    @SerializedName("status_description") val statusDescription: String?,
    @SerializedName("un_read_messages_count") val unReadMessagesCount: Int,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("users_list") val usersList: List<String>
) {

    /**
     * The individual party in the chat. The picture, username and blocked flag are nullable, so
     * callers must handle missing values.
     */
    data class Individual(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("has_stripe_payment_method") val hasStripePaymentMethod: Boolean,
        @SerializedName("id") val id: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("url_picture") val urlPicture: String?,
        @SerializedName("username") val username: String?,
        @SerializedName("is_blocked") val isBlocked: Boolean?
    )

    /**
     * The chat's latest message, which holds the data behind the row preview and the read state.
     */
    data class Message(
        @SerializedName("amount") val amount: Int,
        @SerializedName("answer_type") val answerType: String?,
        @SerializedName("attachment_id") val attachmentId: String?,
        @SerializedName("content_type") val contentType: String,
        @SerializedName("expiration_status") val expirationStatus: String?,
        @SerializedName("formatted_amount") val formattedAmount: String?,
        @SerializedName("has_read") val hasRead: Boolean,
        @SerializedName("id") val id: String,
        @SerializedName("private_chat_id") val privateChatId: String,
        @SerializedName("sender_id") val senderId: String,
        @SerializedName("sender_type") val senderType: String,
        @SerializedName("sent") val sent: String,
        @SerializedName("status") val status: String?,
        @SerializedName("text") val text: String,
        @SerializedName("has_active_public_question_answer_request")
        val hasActiveMakePublicRequest: Boolean?,
        @SerializedName("active_public_question_answer_request")
        val activeMakePublicRequest: MakePublicRequest?,
        @SerializedName("is_announcement")
        val isAnnouncement: Boolean = false,
    ) {
        // Read from the parsed fields each time: Gson fills the object without running the constructor.
        val roleType: SenderType? get() = SenderType.fromString(senderType)
        // A status of "Pending" gives PENDING, while a null or unknown status such as "draft"
        // gives null.
        val messageStatus: MessageStatus? get() = MessageStatus.fromString(status)
    }

    /**
     * Each constant holds the lowercase wire value it is matched against.
     */
    enum class MessageStatus(val status: String) {
        SENT("sent"),
        COMPLETE("complete"),
        PENDING("pending"),
        EXPIRED("expired");

        companion object {
            /**
             * Scans every constant and compares without regard to case. Comparing against a null
             * argument is false, so null input falls through to the null result.
             */
            fun fromString(status: String?): MessageStatus? {
                for (type in values()) {
                    if (type.status.equals(status, ignoreCase = true)) {
                        return type
                    }
                }
                return null
            }
        }
    }

    enum class SenderType(val role: String) {
        EXPERT("Expert"),
        INDIVIDUAL("Individual");

        companion object {
            /**
             * Unlike MessageStatus this never returns null: "expert" gives EXPERT, while "Admin"
             * or null gives INDIVIDUAL.
             */
            fun fromString(role: String?): SenderType {
                for (type in values()) {
                    if (type.role.equals(role, ignoreCase = true)) {
                        return type
                    }
                }
                // Any role that is unrecognized or missing is treated as the individual side.
                return INDIVIDUAL
            }
        }
    }
}
