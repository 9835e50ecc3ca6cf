/*
 * Retrofit definition of a GET for credit cards that sends the auth string unchanged as the
 * Authorization header and returns the raw Response.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface ServicePaymentMethodsList {

    @Headers("Content-Type: application/json")
    @GET("/api/v1/individual/payments/credit_cards")
    suspend fun getMyPaymentMethods(@Header("Authorization") auth: String): Response<PaymentMethodsResponse>
}
