package com.lanlenor.valuetainment.data.discount

import com.lanlenor.valuetainment.base.GeneralResponse
import com.lanlenor.valuetainment.data.discount.request.DiscountRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DiscountApi {
    /**
     * Returns the raw Response, so a non-2xx status does not throw; callers inspect it.
     */
    @POST(CREATE_DISCOUNT)
    suspend fun createDiscount(
        @Body request: DiscountRequest
    ): Response<GeneralResponse>

    @POST(ACCEPT_PUBLIC)
    suspend fun acceptPublic(
        @Path(REQUEST_ID) id: String
    ): Response<GeneralResponse>

    @POST(REJECT_PUBLIC)
    suspend fun rejectPublic(
        @Path(REQUEST_ID) id: String
    ): Response<GeneralResponse>

    companion object {
        // Must match the {RequestId} placeholder in the paths below; Retrofit fills @Path values
        // by this name. Declared first, as the paths are built from it.
        const val REQUEST_ID = "RequestId"
        const val CREATE_DISCOUNT = "/api/v1/expert/discounts"
        const val ACCEPT_PUBLIC =
            "/api/v1/individual/public_question_requests/{$REQUEST_ID}/accept"
        const val REJECT_PUBLIC =
            "/api/v1/individual/public_question_requests/{$REQUEST_ID}/reject"
    }
}
