/*
 * Declares suspend Retrofit calls to a second backend under api/v1 that handles circle lookup,
 * leaving, auth, subscriptions and user info, mostly keyed by a userType path segment. Paths with
 * a leading slash resolve from the host root and drop any path in the base URL, while the auth and
 * user-info paths resolve against the base URL's path.
 */
package com.lanlenor.valuetainment.data.circles.service

import com.lanlenor.valuetainment.data.circles.model.BatchSubscriptionResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesAuthRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesAuthResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesGetUserInfoResponse
import com.lanlenor.valuetainment.data.circles.model.SubscriptionInfoResponse
import com.lanlenor.valuetainment.data.circles.model.SubscriptionRenewalResponse
import com.lanlenor.valuetainment.data.circles.remote.RubyCirclesResponse
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionResponse
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CirclesRubyService {

    /**
     * Retrofit adds one ids[] query parameter for each list element, so an empty list sends none.
     */
    @GET("/api/v1/circles")
    suspend fun getRubyCircles(
        @Query("ids[]") swaggerIds: List<String>
    ): Response<RubyCirclesResponse>

    /**
     * Leaving a circle and cancelling a subscription are separate DELETE endpoints that share the
     * same userType and id shape, and both return unparsed bodies.
     */
    @DELETE("/api/v1/{userType}/circles/{id}/leave")
    suspend fun deleteCircle(
        @Path("userType") userType: String,
        @Path("id") circleId: String
    ): Response<ResponseBody>

    @DELETE("/api/v1/{userType}/circles/{id}/cancel")
    suspend fun cancelSubscription(
        @Path("userType") userType: String,
        @Path("id") circleId: String
    ): Response<ResponseBody>

    /**
     * A non-String header value is turned into text with toString() unless a string converter is
     * registered, so the Authorization value is whatever CirclesAuthRequest prints.
     */
    @GET("api/v1/{userType}/auth")
    @Headers("Content-Type: application/json")
    suspend fun getAuthenticationJWT(
        @Path("userType") userType: String,
        @Header("Authorization") token: CirclesAuthRequest
    ): Response<CirclesAuthResponse>

    @GET("/api/v1/{userType}/circles/{id}/subscriptions")
    suspend fun getSubscriptionInformation(
        @Path("userType") userType: String,
        @Path("id") id: String
    ): Response<SubscriptionInfoResponse>

    /**
     * Uses POST so that the list of external ids can travel as a JSON body rather than in the URL.
     */
    @POST("api/v1/user/external")
    suspend fun getUserInformation(
        @Body externalIds: UserIdsRequest
    ): Response<CirclesGetUserInfoResponse>

    @POST("/api/v1/{userType}/circles/{id}/subscribe")
    suspend fun subscribeToCircle(
        @Body requestBody: SubscriptionRequestBody,
        @Path("id") id: String,
        @Path("userType") userType: String
    ): Response<SubscriptionResponse>

    @PUT("/api/v1/{userType}/circles/{id}/renew")
    suspend fun renewSubscription(
        @Body requestBody: SubscriptionRequestBody,
        @Path("id") id: String,
        @Path("userType") userType: String
    ): Response<SubscriptionRenewalResponse>

    /**
     * Returns all subscriptions for the given userType in one call, with no circle id.
     */
    @GET("/api/v1/{userType}/subscriptions")
    suspend fun getBatchSubscription(
        @Path("userType") userType: String
    ): Response<BatchSubscriptionResponse>

}
