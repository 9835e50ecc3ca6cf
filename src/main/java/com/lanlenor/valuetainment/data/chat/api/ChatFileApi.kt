/*
 * Sends a file body by PUT to a URL given at call time, along with caller-built headers.
 */
package com.lanlenor.valuetainment.data.chat.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface ChatFileApi {

    @PUT()
    suspend fun uploadFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body file: RequestBody
    ): Response<ResponseBody>
}
