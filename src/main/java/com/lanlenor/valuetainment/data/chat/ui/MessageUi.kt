/*
 * Immutable chat message for display, carrying an optional nested AttachmentUi and MakePublicUi
 * alongside the message's own status flags.
 */
package com.lanlenor.valuetainment.data.chat.ui

data class MessageUi(
    val amount:Int,
    val answerType:String?,
    val attachmentId: String?,
    val contentType: String,
    val expirationStatus:String?,
    val formattedAmount:String?,
    val hasRead:Boolean,
    val id: String,
    val privateChatId: String,
    val senderId: String,
    val sent: String,
    val status: String?,
    val text: String?,
    val attachment:AttachmentUi?,
    val hasActiveMakePublicRequest: Boolean?,
    val activeMakePublicRequest: MakePublicUi?,
    val `public`: Boolean
)
