/*
 * Implements guest search through ServiceAddGuest with an authorization string fixed at
 * construction, mapping the Retrofit response or any thrown failure to an OperationResult.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.SearchGuestResponse
import kotlin.coroutines.cancellation.CancellationException

class AddGuestDataSourceImp(
    private val serviceAddGuest: ServiceAddGuest,
    private val auth: String
) : AddGuestDataSource {

    override suspend fun searchGuest(keyWord: String): OperationResult<SearchGuestResponse> {
        return try {
            val response = serviceAddGuest.getSearchGuest(auth, keyWord)
            // A 2xx reply with no body also lands in Error, carrying errorBody(), which Retrofit
            // leaves null on success.
            if (response.isSuccessful && response.body() != null)
                OperationResult.Success(response.body())
            else
                OperationResult.Error(response.errorBody())

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; this clause must precede the
            // Throwable clause, which would otherwise turn cancellation into Error.
            throw e
        } catch (e: Throwable) {
            OperationResult.Error()
        }
    }
}
