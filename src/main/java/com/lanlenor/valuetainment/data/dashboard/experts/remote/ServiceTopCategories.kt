/*
 * Retrofit endpoint fetching categories; its path lacks a leading slash, so it resolves relative
 * to the base URL, and the caller's auth string is sent unchanged.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.remote

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface ServiceTopCategories {

    @Headers("Content-Type: application/json")
    @GET("api/v1/categories")
    suspend fun getTopCategories(
        @Header("Authorization") auth: String
    ): Response<CategoryResponse>
}
