/*
 * Declares the profile operations the data layer exposes, each a suspend call that returns an
 * OperationResult holding a typed model. Only getUserData and switchAccount accept a token, and it
 * defaults to null, so callers may leave it out. The other calls take no token at all, so their
 * credentials come from the implementation.
 */
package com.lanlenor.valuetainment.data.profile.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.model.CountryEntity
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountResponse
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.profile.model.ProfilePictureResponse
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import okhttp3.MultipartBody

interface ProfileRemoteDataSource {

    suspend fun getUserData(
        token: String? = null
    ): OperationResult<UserDataResponse>

    suspend fun switchAccount(
        token: String? = null,
        role: String
    ): OperationResult<UserDataResponse>

    /**
     * The same Data model is the body of both the individual and expert edit endpoints in
     * ServiceProfile.
     */
    suspend fun patchProfileEdit(profileRequest: Data): OperationResult<SignUpResponse>

    /**
     * The matching ServiceProfile call takes a HashMap body, so an implementation has to turn the
     * ExpertEntity into that map.
     */
    suspend fun createIndividualExpertProfile(data: ExpertEntity): OperationResult<SignUpResponse>

    suspend fun patchProfilePicture(image: MultipartBody.Part, role: String): OperationResult<ProfilePictureResponse>

    suspend fun fetchCountries(): OperationResult<List<CountryEntity>>

    suspend fun deleteAccount(payload: DeleteAccountEntity): OperationResult<DeleteAccountResponse>

}
