/*
 * Implements the repository by handing each call unchanged to its one PublicQnAsDataSource and
 * returning that OperationResult as is. It does no caching, mapping or error handling of its own.
 */
package com.lanlenor.valuetainment.data.publicqna.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse
import com.lanlenor.valuetainment.data.publicqna.remote.PublicQnAsDataSource

class PublicQnAsRepositoryImpl(
    private val publicQnADataSource: PublicQnAsDataSource,
): PublicQnAsRepository {

    override suspend fun getPublicQnAs(
        expertId: String?,
        page: Int,
        perPage: Int
    ): OperationResult<PublicQnAsResponse> {
        // Named arguments keep page and perPage in the right places, since both are Int and a swap
        // would still compile.
        return publicQnADataSource.getPublicQnAs(expertId = expertId,page = page,perPage = perPage)
    }

    override suspend fun increaseViewCount(messageId: String): OperationResult<IncreasePublicQnAViewCountResponse> {
        return publicQnADataSource.increaseViewCount(messageId = messageId)
    }

    override suspend fun increaseAnnouncementCount(attachmentId: String): OperationResult<IncreasePublicQnAViewCountResponse> {
        // attachmentId is passed by position, so this depends on it being the data source method's
        // first parameter.
        return publicQnADataSource.increaseAnnouncementCount(attachmentId)
    }


}
