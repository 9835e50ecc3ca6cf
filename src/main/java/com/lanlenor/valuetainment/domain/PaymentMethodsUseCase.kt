/*
 * Delegates to getMyPaymentMethods on the payment methods repository. execute takes no arguments
 * and returns the repository's OperationResult as it is.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse
import com.lanlenor.valuetainment.data.stripe.repository.PaymentMethodsRepository

class PaymentMethodsUseCase(
    val paymentMethodsRepository: PaymentMethodsRepository
) {

    suspend fun execute() : OperationResult<PaymentMethodsResponse> =
        paymentMethodsRepository.getMyPaymentMethods()

}
