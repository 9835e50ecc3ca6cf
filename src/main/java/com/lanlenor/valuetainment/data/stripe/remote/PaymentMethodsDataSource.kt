/*
 * Declares one suspending fetch of the caller's saved payment methods, returned as an
 * OperationResult.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse

interface PaymentMethodsDataSource {
    suspend fun getMyPaymentMethods(): OperationResult<PaymentMethodsResponse>
}
