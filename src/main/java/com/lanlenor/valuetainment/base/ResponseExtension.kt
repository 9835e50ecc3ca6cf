/*
 * Turns Retrofit responses into ResultData. A parsed body becomes a success or a failure, and a
 * missing body becomes a failure carrying the message read from the error body. mapTo converts the
 * data of a success and passes a failure through unchanged.
 */
package com.lanlenor.valuetainment.base

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.chat.model.getAsFail
import com.lanlenor.valuetainment.data.chat.model.getAsSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.chat.model.success

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

import retrofit2.Response

fun <T> Response<BaseResponse<T>>.toResultData(): ResultData<T> =
    body()?.let {
        // Only the exact status "success" succeeds, and its data must be non-null or the !!
        // throws.
        if (it.status == "success") {
            ResultData.success(it.data!!)
        } else {
            ResultData.fail(it.message.toString())
        }
    } ?: run {
        // If the error body is absent or cannot be parsed, the chain yields null and the failure
        // message becomes the string "null".
        ResultData.fail(
            runCatching {
                gson.fromJson(
                    this.errorBody()?.string().toString(),
                    BaseResponse::class.java
                )?.message
            }.getOrNull().toString()
        )
    }

@OptIn(ExperimentalContracts::class)
fun <T, K> Response<T>.toResultData(mapper: (T) -> ResultData<K>): ResultData<K> {
    contract {
        callsInPlace(mapper, InvocationKind.AT_MOST_ONCE)
    }

    return body()?.let {
        mapper(it)
    } ?: run {
        ResultData.fail(
            runCatching {
                gson.fromJson(
                    this.errorBody()?.string().toString(),
                    BaseResponse::class.java
                )?.message
            }.getOrNull().toString()
        )
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, R> ResultData<T>.mapTo(
    mapper: (T) -> R
): ResultData<R> {
    contract {
        callsInPlace(mapper, InvocationKind.AT_MOST_ONCE)
    }

    // A failure is returned as its own value, so its message is kept and mapper never runs.
    return if (isSuccess) ResultData.success(mapper(this.getAsSuccess().data)) else this.getAsFail()
}
