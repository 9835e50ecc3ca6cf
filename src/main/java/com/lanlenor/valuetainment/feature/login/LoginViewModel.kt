/*
 * Validates a login form, signs the user in through the login use case, and turns the outcome into
 * LiveData events for the screen. runValidations is the entry point: it publishes per-field
 * results and only then starts doLogin on the IO dispatcher. A successful login saves the token
 * and user to preferences, restarts Koin modules, fetches the profile with the new token, and then
 * posts success. Other outcomes post a blocked flag, an error message, or the destination of a
 * two-factor code.
 */
package com.lanlenor.valuetainment.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.domain.LoginUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.state.AuthenticationState
import kotlinx.coroutines.Dispatchers

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val userDataUseCase: UserDataUseCase,
    private val preferences: MinnectPreferences
) : ViewModel() {
    private val _resultError = MutableLiveData<String>()
    val resultError: LiveData<String> = _resultError

    private val _resultSuccess = MutableLiveData<Boolean>()
    val resultSuccess: LiveData<Boolean> = _resultSuccess

    private val _validEmail = MutableLiveData<String>()
    val validEmail: LiveData<String> = _validEmail

    private val _password = MutableLiveData<String>()
    val password: LiveData<String> = _password

    private val _blockedUser = MutableLiveData<Boolean>()
    val blockedUser: LiveData<Boolean> = _blockedUser

    private val _enableTwoFactor = MutableLiveData<String>()
    val enableTwoFactor: LiveData<String> = _enableTwoFactor

    /**
     * Set first from the login response's user, then replaced by the profile's user when that
     * request returns one. Reading it before either assignment throws, so callers check
     * isUserInitialized first.
     */
    lateinit var userEntity: UserEntity

    fun isUserInitialized(): Boolean {
        return this::userEntity.isInitialized
    }

    /**
     * Uses setValue, so it must be called on the main thread. Both fields are set before allGood
     * reads them, and a form that fails validation never reaches doLogin.
     */
    fun runValidations(loginRequest: LoginRequest) {
        _validEmail.value = FormValidator.isEmailValid(loginRequest.user.email)
        _password.value = FormValidator.emptyField(loginRequest.user.password)
        if (FormValidator.allGood(arrayListOf(_validEmail, _password))) {
            doLogin(loginRequest)
        }
    }

    private fun doLogin(loginRequest: LoginRequest) {
        // The block runs on Dispatchers.IO, so every LiveData update inside it uses postValue
        // rather than setValue.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            loginUseCase.invoke(loginRequest).let {
                val restResponse = when (it) {
                    is OperationResult.Success -> ResultTransformation(
                        it.data, true, false, it.code ?: 0, null, it.message
                    )

                    is OperationResult.Error -> ResultTransformation(
                        Gson().fromJson("", AuthenticationState::class.java), false, true,
                        it.code ?: 0, it.exception, it.message ?: ""
                    )
                }
                // A null data value falls back to Inactive, which ends in the blocked-user flag.
                val authenticationState = restResponse.data ?: AuthenticationState.Inactive
                when (authenticationState) {
                    is AuthenticationState.Active -> {
                        // The token and user are saved only when present; the user also becomes
                        // userEntity.
                        authenticationState.token?.let { token ->
                            preferences.setToken(token)
                        }
                        authenticationState.user?.let { user ->
                            preferences.setUserInfo(user)
                            userEntity = user
                        }
                        // Runs after the preferences are written and before the profile request.
                        ApplicationClass.getInstance().restartKoinModules()
                        // The login token is passed straight to the profile request, as an empty
                        // string when the response had none.
                        val token = authenticationState.token ?: ""
                        userDataUseCase.executeWithToken(token).let { it ->
                            val profileResponse = when (it) {
                                is OperationResult.Success -> ResultTransformation(
                                    it.data, true, false, it.code ?: 0, null, it.message
                                )

                                is OperationResult.Error -> ResultTransformation(
                                    Gson().fromJson("", UserDataResponse::class.java), false, true,
                                    it.code ?: 0, it.exception, it.message ?: ""
                                )
                            }
                            // The profile's user overrides the login user only if the response
                            // carries one.
                            profileResponse.data?.let { profile ->
                                profile.data?.user?.let { userEntity = it }
                            }
                            // Success is posted whether or not the profile request succeeded.
                            _resultSuccess.postValue(true)
                        }
                    }

                    is AuthenticationState.Inactive,
                    // Profile-creation states; a login never yields them.
                    is AuthenticationState.GoToCompleteExpertProfile,
                    AuthenticationState.AccountAlreadyCreated -> {
                        // All of these states reach the screen the same way, as a blocked user.
                        _blockedUser.postValue(true)
                    }

                    is AuthenticationState.Error -> {
                        // With no bundle the message is shown. A bundle code of auth-001 posts the
                        // two_factor_code_sent_to value, which may be null. Any other or missing
                        // code falls back to the message.
                        if (authenticationState.bundle == null) _resultError.postValue(
                            authenticationState.message ?: ""
                        ) else if (authenticationState.bundle?.getString("code")
                                .equals("auth-001")
                        ) _enableTwoFactor.postValue(authenticationState.bundle?.getString("two_factor_code_sent_to"))
                        else _resultError.postValue(authenticationState.message ?: "")
                    }
                }
            }
        }
    }
}
