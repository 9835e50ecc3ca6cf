/*
 * Models one chat between an individual and an expert as JSON mapped by Gson, with each field
 * bound to the key in its SerializedName annotation. The top-level record holds both participants'
 * ids, the message list, pricing and discount data for follow-up questions, public-answer request
 * state, metadata and pagination. Nested types hold discounts, follow-up prices, the individual's
 * profile, single messages and metadata. The only behaviour is messageOwner, which sorts a message
 * into the individual or expert side by comparing its sender id with the chat's two participant
 * ids.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.base.PagingDto
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity

/**
 * Nullable types mark values the payload may leave out or send as null, such as marginAmount,
 * statusDescription and the follow-up discount. Defaults such as null for askForFeedback apply
 * when the object is built in Kotlin code. Monetary values arrive twice: amount as a raw Int and
 * formattedAmount as text ready for display.
 */
data class ChatEntity(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("answer_type")
    val answerType: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("expert")
    val expert: ExpertEntity,
    @SerializedName("expert_id")
    val expertId: String,
    @SerializedName("formatted_amount")
    val formattedAmount: String,
    @SerializedName("margin_amount")
    val marginAmount: String?,
    @SerializedName("has_new_message")
    val hasNewMessage: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("individual")
    val individual: Individual,
    @SerializedName("individual_id")
    val individualId: String,
    @SerializedName("messages")
    val messages: List<Message>,
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("status_description")
    val statusDescription: String?,
    @SerializedName("un_read_messages_count")
    val unReadMessagesCount: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("users_list")
    val usersList: List<String>,
    @SerializedName("ask_for_feedback")
    val askForFeedback: Boolean? = null,
    @SerializedName("last_individual_message_id")
    val lastIndividualMessageId: String? = null,
    @SerializedName("discounts")
    val discounts: List<DiscountDto>,
    @SerializedName("has_follow_up_question_discount")
    val hasFollowUpQuestionDiscount: Boolean,
    @SerializedName("follow_up_question_discount")
    val followUpQuestionDiscount: DiscountDto?,
    @SerializedName("follow_up_question_price")
    val followUpQuestionPrice: FollowUpQuestionPrice,
    @SerializedName("ask_for_public_question_request")
    val askForPublicQuestionRequest: Boolean?,
    @SerializedName("active_public_question_answer_request")
    val activeMakePublicRequest: MakePublicRequest?,
    @SerializedName("metadata")
    val meteDataDto: MetaDataDto,
    @SerializedName("pagination")
    val pagingDto: PagingDto,
) {
    // Only senderId is read from the message, so the message does not have to belong to this
    // chat's list.
    fun messageOwner( message: Message ) : UserType {
        val senderId = message.senderId

        // The individual check runs first, so if individualId and expertId were equal the result
        // would be INDIVIDUAL. Any sender matching neither id also falls back to INDIVIDUAL. For
        // example, with individualId "a" and expertId "b", sender "b" gives EXPERT, while senders
        // "a" and "c" both give INDIVIDUAL.
        return if (senderId == individualId) UserType.INDIVIDUAL
        else if (senderId == expertId) UserType.EXPERT
        else UserType.INDIVIDUAL
    }

    // Serves both the discounts list and followUpQuestionDiscount. The value, type, category and
    // validity dates stay as raw strings, and nothing here parses or checks them. Remaining uses
    // can be found as maxUsages minus usedCount, for example 5 minus 2 gives 3.
    data class DiscountDto(
        @SerializedName("id")
        val id: String,
        @SerializedName("created_by_type")
        val createdByType: String,
        @SerializedName("created_by_id")
        val createdById: String,
        @SerializedName("discount_type")
        val discountType: String,
        @SerializedName("discount_value")
        val discountValue: String,
        @SerializedName("max_usages")
        val maxUsages: Int,
        @SerializedName("used_count")
        val usedCount: Int,
        @SerializedName("valid_from")
        val validFrom: String,
        @SerializedName("valid_upto")
        val validUpTo: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("rules")
        val rules: Rules,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("discount_category")
        val discountCategory: String
    ) {
        /**
         * Names the target of a discount by a kind string and an entity id string.
         */
        data class Rules(
            @SerializedName("applicable_for")
            val applicableFor: String,
            @SerializedName("applicable_entity")
            val applicableEntity: String,
            @SerializedName("applicable_entity_id")
            val applicableEntityId: String
        )
    }

    // Keeps separate prices for a text answer and a video answer, read from the keys "text" and
    // "video".
    data class FollowUpQuestionPrice(
        @SerializedName("text")
        val textPriceInfo: PriceInfo,
        @SerializedName("video")
        val videoPriceInfo: PriceInfo
    ) {
        /**
         * Price is an Int while totalPrice is a Double, so a discounted total can carry a
         * fraction. Both discount amount fields are nullable, so a price with no reduction may
         * omit them. The formatted strings come ready for display and are not derived from the
         * numbers here.
         */
        data class PriceInfo(
            @SerializedName("price")
            val price: Int,
            @SerializedName("formatted_price")
            val formattedPrice: String,
            @SerializedName("discount")
            val discount: String,
            @SerializedName("discount_amount")
            val discountAmount: Double?,
            @SerializedName("formatted_discount_amount")
            val formattedDiscountAmount: String?,
            @SerializedName("total_price")
            val totalPrice: Double,
            @SerializedName("formatted_total_price")
            val formattedTotalPrice: String
        )
    }

    // Profile of the asking user. The picture URL and username may be absent, while the names and
    // ids are required.
    data class Individual(
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("has_stripe_payment_method")
        val hasStripePaymentMethod: Boolean,
        @SerializedName("id")
        val id: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("url_picture")
        val urlPicture: String?,
        @SerializedName("username")
        val username: String?,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("is_blocked")
        val isBlocked: Boolean
    )

    // Message text and attachment are both nullable, so a message may carry either or neither. The
    // backticks let the modifier word public serve as a property name. The defaults for the
    // remaining time, views and isAnnouncement apply only when the object is built directly in
    // Kotlin.
    data class Message(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("answer_type")
        val answerType: String?,
        @SerializedName("attachment_id")
        val attachmentId: String?,
        @SerializedName("content_type")
        val contentType: String,
        @SerializedName("expiration_status")
        val expirationStatus: String?,
        @SerializedName("expiration_status_latest")
        val expirationStatusLatest: String?,
        @SerializedName("formatted_amount")
        val formattedAmount: String?,
        @SerializedName("has_read")
        val hasRead: Boolean,
        @SerializedName("id")
        val id: String,
        @SerializedName("private_chat_id")
        val privateChatId: String,
        @SerializedName("sender_id")
        val senderId: String,
        @SerializedName("sent")
        val sent: String,
        @SerializedName("sent_latest")
        val sentLatest: String,
        @SerializedName("sender_type")
        val senderType: String,
        @SerializedName("status")
        val status: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("attachment")
        val attachment: AttachmentEntity?,
        @SerializedName("has_active_public_question_answer_request")
        val hasActiveMakePublicRequest: Boolean?,
        @SerializedName("active_public_question_answer_request")
        val activeMakePublicRequest: MakePublicRequest?,
        @SerializedName("public")
        val `public`: Boolean,
        @SerializedName("ask_for_public_discount")
        val askForPublicDiscount: Boolean,
        @SerializedName("ask_for_public_discount_remaining_time")
        val askForPublicDiscountRemainingTime: Int = 0,
        @SerializedName("views")
        val views: Long? = null,
        @SerializedName("is_announcement")
        val isAnnouncement: Boolean = false,
    )

    // Holds chat-level data for the public question-and-answer flow: a flag for showing the
    // accepted pop-up and the discount as plain text.
    data class MetaDataDto(
        @SerializedName("show_public_question_answer_accepted_pop_up")
        val showMakePublicAcceptedSheet: Boolean,
        @SerializedName("public_question_and_answer_discount")
        val discount: String,
    )

}
