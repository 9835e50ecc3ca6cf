/*
 * Turns a chat message entity into its UI model. Scalar fields are copied directly, and the nested
 * attachment and active make-public request are handed to their own mappers. Each nested mapper is
 * a suspend call made inside this suspending map, and it runs only when its source field is
 * non-null.
 */
package com.lanlenor.valuetainment.data.chat.mapper

import com.lanlenor.valuetainment.base.Mapper
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.ui.MessageUi

/**
 * Both nested mappers are injected, so the caller decides which instances convert attachments and
 * make-public requests.
 */
class MessageEntityMapper(
    private val attachmentEntityMapper: AttachmentEntityMapper,
    private val makePublicRequestMapper: MakePublicRequestMapper
) : Mapper<ChatEntity.Message, MessageUi> {

    /**
     * attachment and activeMakePublicRequest stay null when absent instead of being mapped.
     */
    override suspend fun map(from: ChatEntity.Message): MessageUi = MessageUi(
        amount = from.amount,
        answerType = from.answerType,
        attachmentId = from.attachmentId,
        contentType = from.contentType,
        expirationStatus = from.expirationStatus,
        formattedAmount = from.formattedAmount,
        hasRead = from.hasRead,
        id = from.id,
        privateChatId = from.privateChatId,
        senderId = from.senderId,
        sent = from.sent,
        status = from.status,
        text = from.text,
        attachment = from.attachment?.let { attachmentEntityMapper.map(it) },
        hasActiveMakePublicRequest = from.hasActiveMakePublicRequest,
        activeMakePublicRequest = from.activeMakePublicRequest?.let { makePublicRequestMapper.map(it) },
        `public` = from.public,
    )
}
