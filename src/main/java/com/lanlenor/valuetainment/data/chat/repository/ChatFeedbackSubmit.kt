/*
 * Sends a rating and optional text for one chat message, then turns the HTTP response into an
 * OperationResult holding either the body or the error body.
 */
package com.lanlenor.valuetainment.data.chat.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.model.ChatFeedBackRequest
import com.lanlenor.valuetainment.data.chat.model.ChatMainFeedbackRequest
import kotlin.math.roundToInt

/**
 * The Float rating is rounded to the nearest Int, so 3.5 becomes 4.
 */
suspend fun ChatRepositoryImpl.chatFeedbackRequest(rating: Float, feedback: String?, messageId: String)=
    chatApi.submitChatFeedback(
        messageId, ChatMainFeedbackRequest(
            ChatFeedBackRequest(true,
                rating.roundToInt(), feedback))
    ).run {
        // A successful status with an empty body is still treated as an error.
        if (this.isSuccessful && body() != null) {
            OperationResult.Success(body())
        } else {
            OperationResult.Error(errorBody())
        }
    }
