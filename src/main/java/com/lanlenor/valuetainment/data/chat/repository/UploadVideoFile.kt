/*
 * Uploads a file body to an arbitrary url through the separate file API, with the headers passed
 * as a map.
 */
package com.lanlenor.valuetainment.data.chat.repository

import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun ChatRepositoryImpl.uploadVideoFile(url: String, headers: Headers, body: RequestBody): Response<ResponseBody> =
    chatFileApi.uploadFile(url, headers.toMap(), body)
