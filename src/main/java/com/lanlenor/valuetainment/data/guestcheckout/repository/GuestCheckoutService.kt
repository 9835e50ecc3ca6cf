/*
 * Declares the Retrofit endpoints for guest checkout: register, private-chat submission and
 * authenticate, each posting a JSON body. Register and authenticate return a raw JsonObject that
 * the data source picks apart by hand, while submission is mapped straight to
 * UserChatSubmitEntity. The paths start with a slash, so Retrofit resolves them against the host
 * of the base URL and drops any path the base URL has.
 */
package com.lanlenor.valuetainment.data.guestcheckout.repository

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.data.chat.model.UserChatSubmitEntity
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutSubmitRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GuestCheckoutService {

    @POST("/api/v1/register")
    @Headers("Content-Type: application/json")
    suspend fun postGuestCheckoutRegister(@Body guestCheckoutRegisterRequest: GuestCheckoutRegisterRequest):Response<JsonObject>

    @POST("/api/v1/private_chats")
    @Headers("Content-Type: application/json")
    suspend fun postGuestCheckoutPrivateChats(@Body request: GuestCheckoutSubmitRequest):Response<UserChatSubmitEntity>

    /**
     * The data source reads the auth token from the Authorization header of this reply.
     */
    @POST("/api/v1/authenticate")
    @Headers("Content-Type: application/json")
    suspend fun postGuestCheckoutAuthenticate(@Body request: GuestCheckoutAuthenticateRequest):Response<JsonObject>

}
