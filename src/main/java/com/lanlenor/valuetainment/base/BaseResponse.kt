/*
 * A generic response with a status string, an optional message and a typed data payload.
 */
package com.lanlenor.valuetainment.base

open class BaseResponse<T>(
    open val status: String,
    val data: T,
    open val message: String?
)
