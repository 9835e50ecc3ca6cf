/*
 * Adds current, next and previous page numbers, read by Gson from snake_case keys, to
 * BaseResponse, which receives status, data and message.
 */
package com.lanlenor.valuetainment.base

import com.google.gson.annotations.SerializedName

open class PagingBaseResponse<T>(
    status: String,
    data: T,
    message: String?,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("next_page")
    val nextPage: Int?,
    @SerializedName("prev_page")
    val prevPage: Int?
) : BaseResponse<T>(
    status,
    data,
    message
)
