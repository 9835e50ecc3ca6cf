/*
 * Fetches the saved payment methods using the stored auth value and maps the Retrofit response or
 * a thrown exception into an OperationResult.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse

class PaymentMethodsDataSourceImp(
    private val servicePaymentMethodsList: ServicePaymentMethodsList,
    val auth: String
) : PaymentMethodsDataSource {

    override suspend fun getMyPaymentMethods(): OperationResult<PaymentMethodsResponse> {
        return try {
            val response = servicePaymentMethodsList.getMyPaymentMethods(auth)
            // A successful status with a null body still becomes an Error, and its errorBody() is
            // null for a successful response.
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

}
