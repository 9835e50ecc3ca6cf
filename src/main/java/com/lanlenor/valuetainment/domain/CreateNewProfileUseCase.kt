/*
 * Adds a second role to an existing account. `invoke` first logs in through
 * `authenticationRepository.postLogin` and wraps the reply in a `ResultTransformation`. It then
 * picks an `AuthenticationState` from the user and token it gets back. For the individual role it
 * makes a second call, `createIndividualExpertUserProfile`. For any other role it saves the token
 * and user and sends the caller on to finish the expert profile. Every path in `invoke` returns
 * `OperationResult.Success`, so callers must check the wrapped state to see a failure.
 * `createIndividualExpertProfile` is a separate entry point that posts expert details and writes
 * the same two preference values.
 */
package com.lanlenor.valuetainment.domain

import android.util.Log
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.state.AuthenticationState

class CreateNewProfileUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val profileRepository: ProfileRepository,
    private val preferences: MinnectPreferences,
) {

    suspend operator fun invoke(
        loginRequest: LoginRequest,
        newRole: String,
    ): OperationResult<AuthenticationState> {
        // A missing status code becomes 0 in both branches. The error branch keeps the exception
        // so its body can be parsed further down.
        val result: ResultTransformation<SignUpResponse?> = when (val apiResult = authenticationRepository.postLogin(loginRequest)) {
            is OperationResult.Success -> {
                ResultTransformation(
                    success = true,
                    error = false,
                    data = apiResult.data,
                    code = apiResult.code ?: 0,
                    message = apiResult.message
                )
            }

            is OperationResult.Error -> {
                ResultTransformation(
                    success = false,
                    error = true,
                    data = Gson().fromJson(
                        "",
                        SignUpResponse::class.java
                    ),
                    code = apiResult.code ?: 0,
                    message = apiResult.message ?: "",
                    exception = apiResult.exception
                )
            }
        }

        // The order of checks matters. An account that already has the role is reported before the
        // token is looked at, so it returns `AccountAlreadyCreated` even if the reply has no
        // token.
        return if (result.success) {
            val user = result.data?.data?.user
            // A null user fails both tests: null is not `true`, and null never equals the non-null
            // `newRole`. So a reply without a user falls through to the token check.
            if ((user?.hasBothProfiles == true) || user?.role == newRole) {
                OperationResult.Success(data = AuthenticationState.AccountAlreadyCreated)
            } else if (result.data?.authToken == null) {
                OperationResult.Success(data = AuthenticationState.Error())
            }else {
                if (newRole == UserType.INDIVIDUAL.type) {
                    // `authToken` was checked non-null in the branch above, so the assertion holds
                    // here. A non-null token also means `result.data` is non-null for the cast.
                    val authToken = (result.data as SignUpResponse).authToken!!
                    // The login token is not saved here. It is stored only after the second call
                    // succeeds, so a failed creation leaves preferences unchanged.
                    createIndividualExpertUserProfile(toke =  authToken)
                } else {
                    val authToken = (result.data as SignUpResponse).authToken!!
                    // Token and user are saved before the expert profile is finished, so the
                    // follow-up screen works under this login.
                    preferences.setToken(authToken = authToken)
                    user?.let { preferences.setUserInfo(value = it) }
                    OperationResult.Success(data = AuthenticationState.GoToCompleteExpertProfile(user = (result.data as SignUpResponse).data?.user))
                }
            }
        } else {
            // The error body is read from the exception's character stream. A missing exception
            // leaves `errorResponse` null and leads to the generic error.
            val errorResponse: ErrorResponse? =
                result.exception?.charStream()?.let {
                    Gson().fromJson(
                        it,
                        ErrorResponse::class.java
                    )
                }
            // The server's message is passed on only when its status equals
            // `OperationResultType.ERROR.type`. Any other status gives
            // `AuthenticationState.Error()` with its default.
            if (errorResponse != null && errorResponse.status == OperationResultType.ERROR.type) {
                OperationResult.Success(
                    data = AuthenticationState.Error(
                        message = errorResponse.message
                    )
                )
            } else {
                OperationResult.Success(
                    data = AuthenticationState.Error()
                )
            }
        }
    }

    /**
     * Called only from `invoke`, with the token from a successful login. It uses that token to
     * create the individual expert profile.
     */
    private suspend fun createIndividualExpertUserProfile(toke: String):
            OperationResult<AuthenticationState> {
        val result: ResultTransformation<SignUpResponse?> = when (val apiResult = authenticationRepository.createExpertUserProfile(token = toke)) {
            is OperationResult.Success -> {
                ResultTransformation(
                    success = true,
                    error = false,
                    data = apiResult.data,
                    code = apiResult.code ?: 0,
                    message = apiResult.message
                )
            }

            is OperationResult.Error -> {
                ResultTransformation(
                    success = false,
                    error = true,
                    data = Gson().fromJson(
                        "",
                        SignUpResponse::class.java
                    ),
                    code = apiResult.code ?: 0,
                    message = apiResult.message ?: "",
                    exception = apiResult.exception
                )
            }
        }

        return if (result.success) {
            val data = result.data?.data
            val user = data?.user
            // The token is stored on every success, but user info only when the reply holds a
            // user.
            user?.let { preferences.setUserInfo(value = it) }
            preferences.setToken(authToken = toke)
            // `hasStripeSetup` comes from the user's expert record. It is null when `expert` is
            // absent.
            if (user != null) {
                OperationResult.Success(
                    AuthenticationState.Active(
                        user = user,
                        hasStripeSetup = user.expert?.canReceiveStripeTransfers
                    )
                )
            } else {
                OperationResult.Success(
                    data = AuthenticationState.Error()
                )
            }
        } else {
            // A failed call writes nothing to preferences and gives a plain error state, without
            // the server's message.
            OperationResult.Success(
                data = AuthenticationState.Error()
            )
        }
    }

    /**
     * Posts an `ExpertEntity` through `profileRepository`. It returns the resulting user, not an
     * authentication state.
     */
    suspend fun createIndividualExpertProfile(data: ExpertEntity): OperationResult<UserEntity?> {
        Log.d("ProfileFormDebug", "Byline data ${data.byline}")
        val profileResult: ResultTransformation<SignUpResponse?> = when (val apiResult = profileRepository.createIndividualExpertProfile(data)) {
            is OperationResult.Success -> {
                ResultTransformation(
                    success = true,
                    error = false,
                    data = apiResult.data,
                    code = apiResult.code ?: 0,
                    message = apiResult.message
                )
            }
            is OperationResult.Error -> {
                ResultTransformation(
                    success = false,
                    error = true,
                    data = Gson().fromJson("", SignUpResponse::class.java),
                    code = apiResult.code ?: 0,
                    message = apiResult.message ?: "",
                    exception = apiResult.exception
                )
            }
        }

        return if (profileResult.success) {
            val userEntity = profileResult.data?.data?.user
            // If the reply carries no token, the stored token stays as it was.
            profileResult.data?.authToken?.let { preferences.setToken(authToken = it) }
            userEntity?.let { preferences.setUserInfo(value = it) }
            OperationResult.Success(data = userEntity)
        } else {
            // Unlike `invoke`, a failure comes back as `OperationResult.Error`. Its code is 0 and
            // its message is empty when the server sent none.
            OperationResult.Error(
                code = profileResult.code,
                message = profileResult.message
            )
        }
    }
}
