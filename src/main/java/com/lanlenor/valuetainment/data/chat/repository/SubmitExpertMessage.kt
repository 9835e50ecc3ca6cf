/*
 * Posts an expert's reply to a private chat, then on success reloads that chat's details so the
 * caller gets the updated ChatEntity rather than the raw reply response.
 */
package com.lanlenor.valuetainment.data.chat.repository

import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ExpertMessageRequest
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.fail

suspend fun ChatRepositoryImpl.submitExpertMessageRequest(
    message: String,
    makePublic: Boolean,
    chatId: String
): ResultData<ChatEntity> {

    val response = chatApi.submitExpertMessage(
        chatId = chatId,
        request = ExpertMessageRequest(
            ExpertMessageRequest.PrivateChat(message = message, makePublic = makePublic)
        )
    )

    // Any non-null body counts as success; its contents are not inspected.
    return if (response.body() == null) {
        // The error body is parsed as a BaseResponse, and its message becomes the failure text.
        ResultData.fail(gson.fromJson(response.errorBody()?.string().toString(), BaseResponse::class.java).message.toString())
    } else {
        // Requests only the first page with one item to refresh the chat.
        getExpertChatDetails(id = chatId, page = 1, perPage = 1)
    }

}
