package com.lanlenor.valuetainment.data.chat.model

/**
 * Builders and checks for ResultData. A fail built from a String carries it as UiText.Dynamic.
 * The as* forms cast and throw when the result is the other variant, so callers check is* first.
 */
fun <T> ResultData.Companion.success(data: T): ResultData<T> = ResultData.Success(data)

fun ResultData.Companion.fail(message: UiText): ResultData<Nothing> = ResultData.Fail(message)

fun ResultData.Companion.fail(message: String): ResultData<Nothing> = fail(UiText.Dynamic(message))

@get:JvmName("isSuccessResult")
val ResultData<*>.isSuccess: Boolean
    get() = this is ResultData.Success

@get:JvmName("isFailResult")
val ResultData<*>.isFail: Boolean
    get() = this is ResultData.Fail

fun ResultData<*>.isSuccess(): Boolean = isSuccess

fun ResultData<*>.isFail(): Boolean = isFail

@get:JvmName("asSuccessResult")
val <T> ResultData<T>.asSuccess: ResultData.Success<T>
    get() = this as ResultData.Success<T>

@get:JvmName("asFailResult")
val ResultData<*>.asFail: ResultData.Fail
    get() = this as ResultData.Fail

fun <T> ResultData<T>.getAsSuccess(): ResultData.Success<T> = asSuccess

fun ResultData<*>.getAsFail(): ResultData.Fail = asFail
