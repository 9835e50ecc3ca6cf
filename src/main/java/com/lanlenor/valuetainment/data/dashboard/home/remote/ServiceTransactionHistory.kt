/*
 * Retrofit declaration of the paged transaction list, whose path segment is chosen by userType.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceTransactionHistory {
    /**
     * userType fills the {userType} segment; Retrofit leaves a null page or perPage out of the
     * query string, so only the paging values that are given get sent.
     */
    @GET("/api/v1/{userType}/transactions")
    @Headers("Content-Type: application/json")
    suspend fun getTransactionHistory(
        @Header("Authorization") auth: String,
        @Path("userType") userType: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
    ): Response<TransactionHistoryResponse>
}
