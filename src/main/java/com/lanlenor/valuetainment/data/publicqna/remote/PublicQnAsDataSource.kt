/*
 * Declares the remote operations for public Q&As: fetching a page, optionally filtered by expert,
 * and bumping the view count of a message or an attachment, each returning an OperationResult.
 */
package com.lanlenor.valuetainment.data.publicqna.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse

interface PublicQnAsDataSource {
    suspend fun getPublicQnAs(expertId: String?, page: Int, perPage: Int): OperationResult<PublicQnAsResponse>
    suspend fun increaseViewCount(messageId: String?): OperationResult<IncreasePublicQnAViewCountResponse>
    suspend fun increaseAnnouncementCount(attachmentId: String?): OperationResult<IncreasePublicQnAViewCountResponse>
}
