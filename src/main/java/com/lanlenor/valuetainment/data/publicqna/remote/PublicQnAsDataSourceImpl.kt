/*
 * Wraps the Retrofit service so that every call returns an OperationResult instead of a raw
 * response or an exception. Each method sends the stored auth value with the call and then maps
 * the response the same way. A successful response with a body becomes Success. A non-2xx
 * response, or a 2xx response without a body, becomes Error carrying the error body. Anything
 * thrown becomes an empty Error.
 */
package com.lanlenor.valuetainment.data.publicqna.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse

class PublicQnAsDataSourceImpl(
    private val servicePublicQnAs: ServicePublicQnAs,
    private val auth: String,
) : PublicQnAsDataSource {
    override suspend fun getPublicQnAs(
        expertId: String?,
        page: Int,
        perPage: Int
    ): OperationResult<PublicQnAsResponse> =
        try {
            val response = servicePublicQnAs.getPublicQnAs(
                auth = auth,
                expertId = expertId,
                page = page,
                perPage = perPage
            )
            // A 2xx response with a null body also lands in the else branch, where Retrofit's
            // errorBody is null for successful responses.
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(data = response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        } catch (throwable: Throwable) {
            // Network, parsing or argument failures all collapse into an Error with no details, so
            // callers cannot tell the causes apart.
            OperationResult.Error()
        }

    override suspend fun increaseViewCount(messageId: String?): OperationResult<IncreasePublicQnAViewCountResponse> =
        try {
            val response = servicePublicQnAs.increaseViewCount(
                auth = auth,
                messageId = messageId
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(data = response.body())
            } else {
                // Same mapping as getPublicQnAs: the error body is kept only for non-2xx
                // responses.
                OperationResult.Error(exception = response.errorBody())
            }
        } catch (throwable: Throwable) {
            OperationResult.Error()
        }

    override suspend fun increaseAnnouncementCount(attachmentId: String?): OperationResult<IncreasePublicQnAViewCountResponse> =
        try {
            val response = servicePublicQnAs.increaseAnnouncementCount(
                auth = auth,
                attachmentId = attachmentId
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(data = response.body())
            } else {
                // Same mapping again, for the attachment view count.
                OperationResult.Error(exception = response.errorBody())
            }
        } catch (throwable: Throwable) {
            OperationResult.Error()
        }
}
