/*
 * Asks the chat API to create an attachment record for a chat and returns the Retrofit response
 * unchecked, leaving status handling to the caller.
 */
package com.lanlenor.valuetainment.data.chat.repository

import com.lanlenor.valuetainment.data.chat.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.chat.model.UploadRequest
import retrofit2.Response

suspend fun ChatRepositoryImpl.createVideoAttachment(
    chatId: String,
    attachment: UploadRequest.Attachment
): Response<CreateAttachmentResponse> =
    chatApi.createAttachment(chatId, UploadRequest(attachment = attachment))
