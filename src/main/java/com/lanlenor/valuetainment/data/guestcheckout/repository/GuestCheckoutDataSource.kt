/*
 * Turns the three guest-checkout network calls into result wrappers that callers can branch on
 * without handling exceptions. Register and authenticate receive a raw JSON object, check for a
 * successful reply with a body, then pick the user out of data.user by hand. Message submission
 * gets a typed body and reads the server's own success flag. Every public method catches any
 * Throwable, including parsing errors, and returns it as a failure.
 */
package com.lanlenor.valuetainment.data.guestcheckout.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UserChatSubmitEntity
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.chat.model.success
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateResponse
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterResponse
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutSubmitRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements the repository interface directly and holds only the Retrofit service, so no state is
 * kept between calls.
 */
class GuestCheckoutDataSource(private val service: GuestCheckoutService):GuestCheckoutRepository {

    override suspend fun postGuestCheckoutRegister(guestCheckoutRegisterRequest: GuestCheckoutRegisterRequest):ResultData<GuestCheckoutRegisterResponse>{
        return try {
            val result = service.postGuestCheckoutRegister(guestCheckoutRegisterRequest)
            // Success needs both a 2xx status and a non-null body, so an empty 2xx reply goes down
            // the failure path instead of being parsed.
            if (result.isSuccessful && result.body() != null) {
                return ResultData.success(convertJsonObjectToGuestCheckoutRegisterResponse(result))
            }
            else{
                // Carries the HTTP status text; the error body is not read on this path.
                return ResultData.fail(result.message())
            }
        }catch (throwable: Throwable) {
            // The conversion also runs inside this try, so a body of an unexpected shape ends here
            // too and gets the same connectivity message.
            return ResultData.fail("There is problem with your network, please check your internet connection")
        }
    }

    override suspend fun postSubmitGCMessage(guestCheckoutRegisterRequest: GuestCheckoutSubmitRequest): ResultData<UserChatSubmitEntity> {
        return try {
            // Runs the request and the error-body read on the IO dispatcher; the value returned
            // from this block becomes the method's result.
            withContext(Dispatchers.IO){
                // Builds a fresh request that carries over only these six private-chat fields from
                // the caller's request.
                val request = GuestCheckoutSubmitRequest(
                    GuestCheckoutSubmitRequest.PrivateChat(
                        answerType = guestCheckoutRegisterRequest.privateChat.answerType,
                        expertId = guestCheckoutRegisterRequest.privateChat.expertId,
                        message = guestCheckoutRegisterRequest.privateChat.message,
                        stripePaymentMethodId = guestCheckoutRegisterRequest.privateChat.stripePaymentMethodId,
                        discountId = guestCheckoutRegisterRequest.privateChat.discountId,
                        individualId = guestCheckoutRegisterRequest.privateChat.individualId
                    )
                )
                val result = service.postGuestCheckoutPrivateChats(request)
                val responseAsBody  = result.body()
                // A null body covers both non-2xx replies and a 2xx reply with no content; in
                // either case the error body is parsed for a message.
                return@withContext if (responseAsBody == null)
                {
                    val errorBody = result.errorBody()
                    // string() consumes the OkHttp response body, so the error body can be read
                    // only once.
                    val string = errorBody?.string().toString()
                    // Uses the shared gson instance to read the error as a BaseResponse, whose
                    // message becomes the failure text.
                    val response = gson.fromJson(string, BaseResponse::class.java)
                    ResultData.fail(response.message.toString())
                } else {
                    // A 2xx reply can still carry success = false, which becomes a failure with
                    // the server's message.
                    if (responseAsBody.success)
                        ResultData.success(responseAsBody)
                    else
                        ResultData.fail(responseAsBody.message)
                }
            }
        }catch (throwable: Throwable) {
            return ResultData.fail("There is problem with your network, please check your internet connection")
        }
    }

    /**
     * Expects a body shaped like {status, data: {user: {...}}} and is called only after the body
     * has been checked as non-null.
     */
    private fun convertJsonObjectToGuestCheckoutRegisterResponse(  result: retrofit2.Response<JsonObject>): GuestCheckoutRegisterResponse {
        val json = UserEntity::class.java
        // This is the top-level status of the reply, kept apart from the user's own status read
        // below.
        val status = result.body()?.get("status")?.asString
        val user = result.body()?.getAsJsonObject("data")?.getAsJsonObject("user")
        val userEntity = Gson().fromJson<UserEntity>(user.toString(), json)
        // After Gson maps the rest of the user object, the user's status field is copied into
        // userStatus explicitly.
        userEntity.userStatus = user?.get("status")?.asString
        val data = Data(userEntity)
        return GuestCheckoutRegisterResponse(status, data)
    }

    /**
     * Unlike the other two calls, this one returns OperationResult and hands the raw error body to
     * the caller when the reply fails.
     */
    override suspend fun postGCAuthenticate(guestCheckoutAuthenticateRequest: GuestCheckoutAuthenticateRequest): OperationResult<GuestCheckoutAuthenticateResponse> {
        return try {
            val result = service.postGuestCheckoutAuthenticate(guestCheckoutAuthenticateRequest)
            if (result.isSuccessful && result.body() != null) {
                return OperationResult.Success(convertJsonObjectToGuestCheckoutAuthResponse(result))
            }
            else{
                return OperationResult.Error(result.errorBody())
            }
        }catch (throwable: Throwable) {
            // Any exception gives an Error with no body, so the caller cannot tell a network
            // failure from a parse failure by its content.
            return OperationResult.Error()
        }
    }

    /**
     * Parses the same way as the register conversion, and also takes the token from the
     * Authorization response header.
     */
    private fun convertJsonObjectToGuestCheckoutAuthResponse(  result: retrofit2.Response<JsonObject>): GuestCheckoutAuthenticateResponse {
        // OkHttp header lookup ignores case; the token is null when the header is absent.
        val authorization: String? = result.headers()["Authorization"]
        val json = UserEntity::class.java
        val status = result.body()?.get("status")?.asString
        val user = result.body()?.getAsJsonObject("data")?.getAsJsonObject("user")
        val userEntity = Gson().fromJson<UserEntity>(user.toString(), json)
        userEntity.userStatus = user?.get("status")?.asString
        val data = Data(userEntity)
        return GuestCheckoutAuthenticateResponse(status, data, authToken = authorization)
    }

}
