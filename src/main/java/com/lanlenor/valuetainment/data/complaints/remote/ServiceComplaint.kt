/*
 * Retrofit declaration of the complaint endpoint: a JSON POST whose Authorization header comes
 * from the caller.
 */
package com.lanlenor.valuetainment.data.complaints.remote

import com.lanlenor.valuetainment.data.complaints.model.ComplaintRequest
import com.lanlenor.valuetainment.data.complaints.model.ComplaintResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ServiceComplaint {

    /**
     * The leading slash makes this path start at the host, replacing any path in the base URL.
     */
    @POST("/api/v1/individual/complaints")
    @Headers("Content-Type: application/json")
    suspend fun postComplaint(
        @Header("Authorization") auth: String,
        @Body complaintBody: ComplaintRequest
    ): Response<ComplaintResponse>

}
