/*
 * Retrofit declaration of the GET for an expert's account balance; the caller supplies the
 * Authorization header value and receives the raw Response.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface ServiceExpertAccountBalance {
    @GET("/api/v1/expert/account_balance")
    @Headers("Content-Type: application/json")
    suspend fun getExpertAccountBalance(@Header("Authorization") auth: String): Response<ExpertAccountBalanceResponse>
}
