/*
 * Creates a discount from a `CreateDiscountRequest` by calling the discount repository. Its
 * `ResultData` result is returned unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.discount.repository.DiscountRepository
import com.lanlenor.valuetainment.data.discount.request.CreateDiscountRequest

class DiscountUseCase(
  private val discountRepository: DiscountRepository) {

  suspend fun createDiscount(
    discountRequest: CreateDiscountRequest
  ): ResultData<Unit?> {
    return discountRepository.createDiscount(discountRequest)
  }
}
