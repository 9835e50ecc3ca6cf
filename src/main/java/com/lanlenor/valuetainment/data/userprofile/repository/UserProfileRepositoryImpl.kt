/*
 * Turns the profile service calls into ResultData values, running each request on the IO
 * dispatcher so callers can invoke it from the main thread. Both methods follow the same path: a
 * body whose status is "success" becomes Success, and any other status becomes a generic failure.
 * A response without a body yields the server's error message, and a thrown exception yields a
 * fixed connectivity message. Coroutine cancellation is never converted and always propagates.
 */
package com.lanlenor.valuetainment.data.userprofile.repository

import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel
import com.lanlenor.valuetainment.data.userprofile.model.UserProfileResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserProfileRepositoryImpl(private val service: UserProfileService) : UserProfileRepository {

    override suspend fun getUserProfile(id: String): ResultData<UserProfileResponse> {
        // Any throw inside other than cancellation, including a failed parse of the error body, ends in the connectivity
        // message below.
        return runCatching {
            withContext(Dispatchers.IO) {
                val response = service.getIndividualProfile(id)
                // Retrofit supplies body() only for successful HTTP codes, so an HTTP 200 can
                // still fail here when status is, for example, "error".
                response.body()?.let { data ->
                    if (data.status == "success") {
                        ResultData.Success(data)
                    } else {
                        ResultData.fail("something went Wrong")
                    }
                } ?: response.errorBody()?.string().toString().run {
                    val errorResponse = gson.fromJson(this, BaseResponse::class.java)
                    ResultData.fail(errorResponse.message.toString())
                }
            }
        }.getOrElse {
            // Rethrowing keeps structured cancellation intact; otherwise a cancelled caller would
            // receive a failure result and keep running.
            if (it is CancellationException) throw it
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    /**
     * Follows the same mapping as getUserProfile, except that the PATCH sends the edited model as
     * the request body.
     */
    override suspend fun updateUserDetails(body: UserDetailEditorModel): ResultData<UserProfileResponse> {
        return runCatching {
            withContext(Dispatchers.IO) {
                val response = service.updateUserDetails(body)
                response.body()?.let { data ->
                    if (data.status == "success") {
                        ResultData.Success(data)
                    } else {
                        ResultData.fail("something went Wrong")
                    }
                } ?: response.errorBody()?.string().toString().run {
                    val errorResponse = gson.fromJson(this, BaseResponse::class.java)
                    ResultData.fail(errorResponse.message.toString())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }


}
