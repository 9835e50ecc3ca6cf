/*
 * Retrofit declarations for the circle creation, circle editing and subscription plan endpoints;
 * each suspend function returns the raw Retrofit Response, so HTTP status and error body are left
 * for the caller to inspect rather than raised as exceptions.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.service

import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.SubscriptionPlanInfoResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CYOCRubyService {

    @POST("/api/v1/expert/circles")
    suspend fun createCircle(@Body request: CreateCircleRequest): Response<CreateCircleResponse>

    /**
     * The {id} path segment is filled from circleId, so the same EditCircleRequest body targets
     * whichever circle the caller names.
     */
    @PUT("/api/v1/expert/circles/{id}")
    suspend fun editCircle(@Path("id") circleId: String, @Body request: EditCircleRequest): Response<EditCircleResponse>

    @GET("/api/v1/subscription_plans/")
    suspend fun subscriptionPlanInfo(): Response<SubscriptionPlanInfoResponse>

}
