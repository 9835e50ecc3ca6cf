/*
 * Declares a suspending fetch of payment methods, returning them inside an OperationResult for
 * callers to check.
 */
package com.lanlenor.valuetainment.data.stripe.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse

interface PaymentMethodsRepository {
    suspend fun getMyPaymentMethods(): OperationResult<PaymentMethodsResponse>
}
