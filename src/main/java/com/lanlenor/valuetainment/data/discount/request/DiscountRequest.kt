package com.lanlenor.valuetainment.data.discount.request

import com.google.gson.annotations.SerializedName

/**
 * The discount is sent nested under a top-level "discount" key.
 */
data class DiscountRequest(
    @SerializedName("discount")
    val discount: CreateDiscountRequest
)
