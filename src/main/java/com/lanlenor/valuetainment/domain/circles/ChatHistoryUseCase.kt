/*
 * Requests a circle's chat history through CirclesRepository.getChatHistory and returns the result
 * unchanged.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CirclesChatHistoryResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class ChatHistoryUseCase(private val circlesRepository: CirclesRepository) {

    /**
     * lastMessageId is forwarded as given, and perPage and roles default to null, so what a
     * missing value means for the request is up to the repository.
     */
    suspend fun execute(circleId: String,
                        lastMessageId : String,
                        perPage: Int? = null,
                        roles: String? = null
    ): OperationResult<CirclesChatHistoryResponse> =
        circlesRepository.getChatHistory(circleId, lastMessageId, perPage, roles)
}
