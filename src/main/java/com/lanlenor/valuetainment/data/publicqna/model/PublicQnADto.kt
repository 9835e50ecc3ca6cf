/*
 * Gson model of one public question with its answer as the server sends it, mapping snake_case
 * JSON keys onto Kotlin properties.
 */
package com.lanlenor.valuetainment.data.publicqna.model

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.chat.dto.AttachmentEntity
import com.lanlenor.valuetainment.data.chat.dto.PreviewThumbnail
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

/**
 * Only expert, answer, chatId, thumbnail and views are nullable. chatId is read from
 * private_chat_id, and madePublicOn stays a raw String.
 */
data class PublicQnADto(
    @SerializedName("id") val id: String,
    @SerializedName("question_text") val questionText: String,
    @SerializedName("answer_text") val answerText: String,
    @SerializedName("expert_id") val expertId: String,
    @SerializedName("made_public_on") val madePublicOn: String,
    @SerializedName("expert") val expert: FeaturedExpertDto?,
    @SerializedName("answer") val answer: AttachmentEntity?,
    @SerializedName("private_chat_id") val chatId: String?,
    @SerializedName("answer_id") val answerId: String,
    @SerializedName("thumbnail") val thumbnail: PreviewThumbnail?,
    @SerializedName("views") val views: Long?,
)
