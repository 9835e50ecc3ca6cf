/*
 * Immutable string fields that tie an expert and an individual to a private chat's question and
 * answer messages.
 */
package com.lanlenor.valuetainment.data.chat.ui

data class MakePublicUi(
    val id:String,
    val expertId:String,
    val individualId:String,
    val expireDate:String,
    val status:String,
    val discountId:String?,
    val privateChatId:String,
    val messageQuestionId:String,
    val messageAnswerId:String,
    val createdAt:String,
    val updatedAt:String,
    val expiresInHours:String
)
