/*
 * Declares the profile and account operations as suspend functions, so each must be called from a
 * coroutine, and each returns an OperationResult that carries either the typed response or an
 * error instead of the bare value.
 */
package com.lanlenor.valuetainment.data.profile.repository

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

interface ProfileRepository {
    suspend fun patchProfileEdit(profileRequest: Data): OperationResult<SignUpResponse>
    suspend fun patchProfilePicture(part: MultipartBody.Part, role: String): OperationResult<ProfilePictureResponse>
    /**
     * The token defaults to null. An override that omits the argument gets this default, because
     * Kotlin overrides cannot redeclare default values.
     */
    suspend fun getUserData(token: String? = null): OperationResult<UserDataResponse>
    suspend fun createIndividualExpertProfile(data: ExpertEntity): OperationResult<SignUpResponse>
    suspend fun fetchCountries(): OperationResult<List<CountryEntity>>
    suspend fun switchAccount(toExpert: Boolean, token: String? = null): OperationResult<UserDataResponse>
    suspend fun deleteAccount(payload: DeleteAccountEntity): OperationResult<DeleteAccountResponse>
    /**
     * All three rates are sent together as whole numbers. The result carries Unit, so success only
     * says that the update was accepted.
     */
    suspend fun updateRates(
        textRate: Int,
        videoRate: Int,
        callRate: Int,
    ): OperationResult<Unit>
}
