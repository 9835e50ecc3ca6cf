/*
 * Retrofit endpoints for profiles: a GET with the id substituted into the path, and a PATCH
 * carrying edited details as the body. Both return the raw Response, so the repository can inspect
 * the error body.
 */
package com.lanlenor.valuetainment.data.userprofile.repository

import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel
import com.lanlenor.valuetainment.data.userprofile.model.UserProfileResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UserProfileService {
    @GET("/api/v3/expert/individuals/{id}")
    suspend fun getIndividualProfile(@Path("id") id: String): Response<UserProfileResponse>

    @PATCH("/api/v1/individual/user")
    suspend fun updateUserDetails(@Body body: UserDetailEditorModel): Response<UserProfileResponse>

}
