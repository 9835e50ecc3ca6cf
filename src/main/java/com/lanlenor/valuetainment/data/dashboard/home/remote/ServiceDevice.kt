/*
 * Retrofit declaration of the PUT that sends a DeviceRequest as a JSON body with an Authorization
 * header; it returns the raw Response so callers can inspect the status and error body.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.data.dashboard.experts.model.DeviceCallResponse
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT

interface ServiceDevice {
    @Headers("Content-Type: application/json")
    @PUT("/api/v1/user/devices")
    suspend fun devices(
        @Header("Authorization") auth: String,
        @Body device: DeviceRequest
    ): Response<DeviceCallResponse>
}
