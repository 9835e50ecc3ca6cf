/*
 * Implements HomeRepository over HomeService by running each request on the IO dispatcher and
 * mapping the HTTP response to an OperationResult: Success with one field of the body, otherwise
 * Error.
 */
package com.lanlenor.valuetainment.data.home

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.home.dto.HomeDto
import com.lanlenor.valuetainment.data.home.dto.PrivateChatDto
import com.lanlenor.valuetainment.data.home.remote.HomeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeRepositoryImpl(
    private val service: HomeService
) : HomeRepository {
    override suspend fun home(): OperationResult<HomeDto> =
        withContext(Dispatchers.IO) {
            try {
                val response = service.home()
                // The null check makes the later !! hold; a 2xx with an empty body falls to the
                // Error branch.
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body()!!.data)
                } else {
                    OperationResult.Error(response.errorBody())
                }
            } catch (e: Exception) {
                // A thrown exception, such as a network failure, yields an Error with no error
                // body.
                OperationResult.Error()
            }
        }

    override suspend fun privateChat(
        expertId: String,
        individualId: String?
    ): OperationResult<PrivateChatDto> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.privateChat(expertId, individualId)
                if (response.isSuccessful && response.body() != null) {
                    // Same mapping as home(), but Success keeps only privateChat.
                    OperationResult.Success(response.body()!!.privateChat)
                } else {
                    OperationResult.Error(response.errorBody())
                }
            } catch (e: Exception) {
                OperationResult.Error()
            }
        }
    }
}
