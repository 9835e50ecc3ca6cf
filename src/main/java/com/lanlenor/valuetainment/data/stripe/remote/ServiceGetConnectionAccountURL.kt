/*
 * Retrofit definition of a POST with no request body to the expert connect-account path. The auth
 * string is sent unchanged as the Authorization header.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.data.stripe.model.ConnectionAccountURLResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ServiceGetConnectionAccountURL {

    @Headers("Content-Type: application/json")
    @POST("/api/v1/expert/payments/connect_account")
    suspend fun getConnectionAccountURL(
        @Header("Authorization") auth: String
    ): Response<ConnectionAccountURLResponse>
}
