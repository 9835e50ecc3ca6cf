/*
 * Turns three discount API calls (create, accept, reject) into ResultData values for callers. Each
 * method runs its request on the IO dispatcher, maps the response's success flag to success or
 * failure, and converts any thrown error into one fixed network message.
 */
package com.lanlenor.valuetainment.data.discount.repository

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.chat.model.success
import com.lanlenor.valuetainment.data.discount.DiscountApi
import com.lanlenor.valuetainment.data.discount.request.CreateDiscountRequest
import com.lanlenor.valuetainment.data.discount.request.DiscountRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state beyond the injected API, so its methods can be called in any order.
 */
class DiscountRepositoryImpl(
    private val discountApi : DiscountApi
) : DiscountRepository {
    override suspend fun createDiscount(
        discountRequest: CreateDiscountRequest
    ): ResultData<Unit> {
        // runCatching wraps the whole IO block, so an exception thrown by the call becomes a
        // failure result instead of reaching the caller.
        return runCatching {
            withContext(Dispatchers.IO){
                val result = discountApi.createDiscount(
                    DiscountRequest(discountRequest)
                )
                // An unsuccessful response throws nothing, so it fails here with the response's
                // own message.
                if(result.isSuccessful) ResultData.success(Unit)
                else  ResultData.fail(result.message())
            }
        }.getOrElse {
            // Every thrown error gets this same text, and the exception itself is dropped.
            ResultData.fail( UiText.Dynamic("There is issue with network, please check connection") )
        }
    }

    override suspend fun acceptPublic(id: String): ResultData<Unit> {
        return runCatching {
            withContext(Dispatchers.IO){
                // The id is sent unchanged.
                val result = discountApi.acceptPublic(
                    id
                )
                if(result.isSuccessful) ResultData.success(Unit)
                else  ResultData.fail(result.message())
            }
        }.getOrElse {
            ResultData.fail( UiText.Dynamic("There is issue with network, please check connection") )
        }
    }

    override suspend fun rejectPublic(id: String): ResultData<Unit> {
        return runCatching {
            withContext(Dispatchers.IO){
                // Same handling as acceptPublic, with only the API call changed.
                val result = discountApi.rejectPublic(
                    id
                )
                if(result.isSuccessful) ResultData.success(Unit)
                else  ResultData.fail(result.message())
            }
        }.getOrElse {
            ResultData.fail( UiText.Dynamic("There is issue with network, please check connection") )
        }
    }
}
