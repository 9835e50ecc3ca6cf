/*
 * Requests reply chat history for a circle from the repository, passing the message id and
 * optional filters through unchanged.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CirclesChatHistoryResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class ReplyChatHistoryUseCase(private val circlesRepository: CirclesRepository) {

    /**
     * messageIds has no default yet follows defaulted parameters, so a call skipping perPage and
     * roles must name it, e.g. execute(id, last, messageIds = null).
     */
    suspend fun execute(
        circleId: String,
        lastMessageId: String,
        perPage: Int? = null,
        roles: String? = null,
        messageIds: String?
    ): OperationResult<CirclesChatHistoryResponse> = circlesRepository.getReplyChatHistory(
        circleId, lastMessageId, perPage, roles, messageIds
    )
}
