/*
 * Submits a user's question to a chosen expert with payment and optional discount. If the server
 * accepts it, the new private chat is loaded by its returned id; otherwise the failure message
 * comes from the error body or from the body itself.
 */
package com.lanlenor.valuetainment.data.chat.repository

import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UserMessageRequest
import com.lanlenor.valuetainment.data.chat.model.fail

suspend fun ChatRepositoryImpl.submitUserMessageRequest(
    answerType: String,
    expertId: String,
    message: String,
    paymentId: String,
    discountId: String?
): ResultData<ChatEntity> {

    val response = chatApi.submitMessage(
        UserMessageRequest(
            UserMessageRequest.PrivateChat(
                answerType = answerType,
                expertId = expertId,
                message = message,
                stripePaymentMethodId = paymentId,
                discountId = discountId
            )
        )
    )

    val body = response.body()

    return if (body == null) {
        ResultData.fail(gson.fromJson(response.errorBody()?.string().toString(), BaseResponse::class.java).message.toString())
    } else {
        // A body can still report success false, and then its message is returned without fetching
        // any chat.
        if (body.success.not()) {
            ResultData.fail(body.message)
        } else {
            // Uses the chat id from the response, fetching page one with one item.
            getUserChatDetails(id = body.privateChatId, page = 1, perPage = 1)
        }
    }

}
