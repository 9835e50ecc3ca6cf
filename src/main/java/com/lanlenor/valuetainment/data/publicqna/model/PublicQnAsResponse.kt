/*
 * Gson model of a paged list reply, with status, an optional result count, a has-more flag and the
 * wrapped list.
 */
package com.lanlenor.valuetainment.data.publicqna.model

import com.google.gson.annotations.SerializedName

data class PublicQnAsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("results") val results: Int?,
    @SerializedName("has_more") val hasMore: Boolean?,
    @SerializedName("data") val data: DataPublicQnAs
)
