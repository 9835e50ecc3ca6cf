/*
 * Adds expert totals to a paging response: a pending conversation count and pending earnings as
 * formatted and margin strings. All three are nullable and read from snake_case JSON names. The
 * other six values pass to PagingBaseResponse.
 */
package com.lanlenor.valuetainment.base

import com.google.gson.annotations.SerializedName

class ExpertPagingBaseResponse<T>(
    status: String,
    data: T,
    message: String?,
    currentPage: Int,
    nextPage: Int?,
    prevPage: Int?,

    @SerializedName("total_pending_conversations")
    val totalPendingConversations: Int?,

    @SerializedName("formatted_pending_earnings")
    val formattedPendingEarnings: String?,

    @SerializedName("margin_pending_earnings")
    val marginPendingEarnings: String?
) : PagingBaseResponse<T>(status, data, message, currentPage, nextPage, prevPage)
