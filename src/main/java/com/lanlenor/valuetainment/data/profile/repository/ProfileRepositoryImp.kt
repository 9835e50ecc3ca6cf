/*
 * Implements the profile contract over two network paths. Most operations pass their arguments
 * straight to the remote data source and return its OperationResult unchanged. Rate updates build
 * their own request instead: updateRates reads the stored user info from preferences and merges it
 * with the three new rates. It then sends the request through the service on the IO dispatcher and
 * turns the HTTP outcome, or any non-cancellation failure, into an OperationResult.
 */
package com.lanlenor.valuetainment.data.profile.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.CountryEntity
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountResponse
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.profile.model.ExpertRatesUser
import com.lanlenor.valuetainment.data.profile.model.ProfilePictureResponse
import com.lanlenor.valuetainment.data.profile.model.UpdateExpertRates
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.data.profile.remote.ProfileRemoteDataSource
import com.lanlenor.valuetainment.data.profile.remote.ServiceProfile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Only updateRates reads service and preferences; every other override goes through
 * profileDataSource.
 */
class ProfileRepositoryImp(
    val profileDataSource: ProfileRemoteDataSource,
    val service: ServiceProfile,
    val preferences: MinnectPreferences,
) : ProfileRepository {
    override suspend fun patchProfileEdit(profileRequest: Data): OperationResult<SignUpResponse> {
        return profileDataSource.patchProfileEdit(profileRequest = profileRequest)
    }

    override suspend fun patchProfilePicture(
        part: MultipartBody.Part,
        role: String,
    ): OperationResult<ProfilePictureResponse> {
        return profileDataSource.patchProfilePicture(part, role)
    }

    override suspend fun getUserData(token: String?): OperationResult<UserDataResponse> {
        return profileDataSource.getUserData(token)
    }

    override suspend fun createIndividualExpertProfile(data: ExpertEntity): OperationResult<SignUpResponse> {
        return profileDataSource.createIndividualExpertProfile(data)
    }

    override suspend fun fetchCountries(): OperationResult<List<CountryEntity>> {
        return profileDataSource.fetchCountries()
    }

    override suspend fun switchAccount(
        toExpert: Boolean,
        token: String?,
    ): OperationResult<UserDataResponse> {
        // The Boolean becomes a role name, and the token moves to the first argument. For example,
        // switchAccount(true, null) calls the data source with (null, "expert"), while false sends
        // "individual".
        return profileDataSource.switchAccount(token, if (toExpert) "expert" else "individual")
    }

    override suspend fun deleteAccount(payload: DeleteAccountEntity): OperationResult<DeleteAccountResponse> {
       return profileDataSource.deleteAccount(payload)
    }

    override suspend fun updateRates(
        textRate: Int,
        videoRate: Int,
        callRate: Int
    ): OperationResult<Unit> {
        // Any exception other than cancellation thrown while reading preferences, building the
        // request or calling the service is caught here and never reaches the caller.
        val result = kotlin.runCatching {
            // The block's value, Success or Error, becomes the runCatching result. Both the
            // preference read and the network call run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // If no user info is stored, this is null. Every copied profile field below is
                // then null and categories is an empty list, yet the request is still sent.
                val userInfo = preferences.getUserInfo()
                val request = UpdateExpertRates(
                    user = ExpertRatesUser(
                        phone = userInfo?.phone,
                        phoneNumber = userInfo?.phoneNumber,
                        videoRate = videoRate,
                        textRate = textRate,
                        zipCode = userInfo?.zipCode,
                        firstName = userInfo?.firstName,
                        bio = userInfo?.expert?.biography,
                        city = userInfo?.city,
                        callRate = callRate,
                        dateOfBirth = userInfo?.dateOfBirth,
                        lastName = userInfo?.lastName,
                        countryCode = userInfo?.countryCode,
                        country = userInfo?.country,
                        gender = userInfo?.gender,
                    ),
                    categories = userInfo?.expert?.categories?.map { it.id }.orEmpty()
                )
                val response = service.updateExpertRates(request)
                // Only a successful HTTP status counts as success, and the response body is not
                // read.
                if (response.isSuccessful){
                    OperationResult.Success(Unit)
                }else{
                    // A non-success status keeps the raw error body in the Error so the caller can
                    // inspect it.
                    OperationResult.Error(response.errorBody())
                }

            }
        }
        return result.getOrElse {
            // runCatching also catches CancellationException, so it is thrown again here to keep
            // coroutine cancellation working instead of reporting it as an ordinary error.
            if (it is CancellationException) throw it
            // Exceptions from the preference read or the service call become an Error with no
            // payload, unlike the error-body case above.
            OperationResult.Error()
        }
    }
}
