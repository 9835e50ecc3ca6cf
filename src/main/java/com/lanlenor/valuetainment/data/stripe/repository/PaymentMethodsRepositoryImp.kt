/*
 * Provides payment methods by delegating every request to an injected PaymentMethodsDataSource,
 * adding no logic of its own.
 */
package com.lanlenor.valuetainment.data.stripe.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse
import com.lanlenor.valuetainment.data.stripe.remote.PaymentMethodsDataSource

class PaymentMethodsRepositoryImp(private val paymentMethodsDataSource: PaymentMethodsDataSource) : PaymentMethodsRepository {
    override suspend fun getMyPaymentMethods(): OperationResult<PaymentMethodsResponse> {
        // The result, success or failure, passes through unchanged from the data source.
        return paymentMethodsDataSource.getMyPaymentMethods()
    }
}
