/*
 * Declares the Retrofit endpoint that fetches advertisements with a suspending GET request and
 * returns the raw response.
 */
package com.lanlenor.valuetainment.data.advertisement.service

import com.lanlenor.valuetainment.data.advertisement.model.AdvertisementResponse
import retrofit2.Response
import retrofit2.http.GET

interface AdvertisementService {

    @GET("/api/v1/advertisements")
    suspend fun getAdvertisements(): Response<AdvertisementResponse>

}
