/*
 * Declares the discount actions: creating a discount, and accepting or rejecting by id. Each
 * returns ResultData<Unit>, which carries no payload value.
 */
package com.lanlenor.valuetainment.data.discount.repository

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.discount.request.CreateDiscountRequest

interface DiscountRepository {
    suspend fun createDiscount(
        discountRequest: CreateDiscountRequest
    ): ResultData<Unit>

    suspend fun acceptPublic(
        id: String
    ): ResultData<Unit>

    suspend fun rejectPublic(
        id: String
    ): ResultData<Unit>
}
