/*
 * Declares the suspending calls for paging public Q&A entries and for raising view and
 * announcement counters. Each call returns its payload wrapped in OperationResult.
 */
package com.lanlenor.valuetainment.data.publicqna.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse

interface PublicQnAsRepository {

    /**
     * expertId is nullable, so callers may pass no expert at all; page and perPage are plain Ints.
     */
    suspend fun getPublicQnAs(
        expertId: String?,
        page: Int,
        perPage: Int
    ): OperationResult<PublicQnAsResponse>

    suspend fun increaseViewCount(messageId: String): OperationResult<IncreasePublicQnAViewCountResponse>
    suspend fun increaseAnnouncementCount(attachmentId: String): OperationResult<IncreasePublicQnAViewCountResponse>
}
