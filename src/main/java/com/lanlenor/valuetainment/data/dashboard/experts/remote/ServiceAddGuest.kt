/*
 * Retrofit endpoint for searching individuals by keyword: the keyword becomes the
 * individual_search[search_criteria] query parameter and the caller's authorization string is sent
 * unchanged as the Authorization header.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.remote

import com.lanlenor.valuetainment.data.dashboard.experts.model.SearchGuestResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface ServiceAddGuest {

    @Headers("Content-Type: application/json")
    @GET("/api/v1/individual/expert_calls/individual_search")
    suspend fun getSearchGuest(
        @Header("Authorization") auth: String,
        @Query("individual_search[search_criteria]") keyWord: String,
    ): Response<SearchGuestResponse>
}
