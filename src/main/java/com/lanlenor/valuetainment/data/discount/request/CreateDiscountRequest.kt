package com.lanlenor.valuetainment.data.discount.request

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity

/**
 * A discount an expert offers, in the field names the chat's DiscountDto comes back with:
 * discountAmount is the discount_value, discountCalculationType the discount_category and maxUses
 * the max_usages. rules names what the discount applies to.
 */
data class CreateDiscountRequest(
    @SerializedName("discount_type")
    val discountType: String,
    @SerializedName("discount_value")
    val discountAmount: Double,
    @SerializedName("discount_category")
    val discountCalculationType: String,
    @SerializedName("max_usages")
    val maxUses: Int,
    @SerializedName("rules")
    val rules: ChatEntity.DiscountDto.Rules
)
