/*
 * Runs the two-factor authentication screen's server calls: sending, confirming and disabling a
 * code, logging in with a second factor, loading the country list and saving profile edits. Each
 * public method starts a coroutine on the IO dispatcher through launchWithHandler, calls one use
 * case and posts the outcome to a private MutableLiveData exposed read-only. Most methods first
 * fold the OperationResult into a ResultTransformation and then branch on its success flag or
 * data. Every successful call that changes the stored user writes it to MinnectPreferences and
 * then restarts the Koin modules, in that order.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.CountryEntity
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.LoginRequest
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.domain.ConfirmTwoFactorAuthCodeUseCase
import com.lanlenor.valuetainment.domain.DisableTwoFactorAuthUseCase
import com.lanlenor.valuetainment.domain.FetchCountriesListUseCase
import com.lanlenor.valuetainment.domain.LoginUseCase
import com.lanlenor.valuetainment.domain.ProfileEditUseCase
import com.lanlenor.valuetainment.domain.SentTwoFactorAuthCodeUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.state.AuthenticationState
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state of its own beyond the LiveData below; all inputs come from the injected use cases
 * and preferences.
 */
class TwoFactorAuthenticationViewModel(
    private val userDataUseCase: UserDataUseCase,
    private val sentTwoFactorAuthCodeUseCase: SentTwoFactorAuthCodeUseCase,
    private val confirmTwoFactorAuthCodeUseCase: ConfirmTwoFactorAuthCodeUseCase,
    private val loginUseCase: LoginUseCase,
    private val disableTwoFactorAuthUseCase: DisableTwoFactorAuthUseCase,
    private val fetchCountriesListUseCase: FetchCountriesListUseCase,
    private val profileEditUseCase: ProfileEditUseCase,
    private val preferences: MinnectPreferences
) : ViewModel() {

    /**
     * Result carrier shared by several streams: code is always set, message carries server text on
     * failures, and recoveryCode is filled only after a successful confirmation.
     */
    class TwoFactoAuthEntity(val code: Int, val message: String? = null, val recoveryCode: String? = null)

    /**
     * Receives only login failures from twoFactorAuthentication; other methods report failures on
     * their own streams.
     */
    private val _resultError = MutableLiveData<TwoFactoAuthEntity>()
    val resultError: LiveData<TwoFactoAuthEntity> get() = _resultError

    private val _resultSuccess = MutableLiveData<UserEntity>()
    val resultSuccess: LiveData<UserEntity> get() = _resultSuccess

    /**
     * Shared by fetchToFactorAuthCode and disableToFactorAuthCode, so an observer cannot tell from
     * the stream alone which of the two calls produced a value.
     */
    private val _twoFactorAuthCode = MutableLiveData<TwoFactoAuthEntity>()
    val twoFactorAuthCode: LiveData<TwoFactoAuthEntity> get() = _twoFactorAuthCode

    private val _confirmTwoFactorAuthCode = MutableLiveData<TwoFactoAuthEntity>()
    val confirmTwoFactorAuthCode: LiveData<TwoFactoAuthEntity> get() = _confirmTwoFactorAuthCode

    private val _countriesFlagList = MutableLiveData<List<SpinnerListObject>>()
    val countriesFlagList: LiveData<List<SpinnerListObject>> get() = _countriesFlagList

    private val _operationSaveResult = MutableLiveData<String>()
    val operationSaveResult: LiveData<String> = _operationSaveResult

    private val _newProfileUpdate = MutableLiveData<UserEntity>()
    val newProfileUpdate: LiveData<UserEntity> = _newProfileUpdate

    /**
     * On success posts only the code, with message left null; on failure posts the code together
     * with the server message, which the error branch turns from null into an empty string.
     */
    fun fetchToFactorAuthCode() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // A missing result code becomes 0 in both branches, so observers get 0 rather than
            // null when the server sends no code.
            val transformation = when (val result = sentTwoFactorAuthCodeUseCase.execute()) {
                is OperationResult.Success -> ResultTransformation(
                    result.data, true, false, result.code ?: 0, null, result.message
                )
                is OperationResult.Error -> ResultTransformation(
                    Gson().fromJson("", JsonObject::class.java), false, true,
                    result.code ?: 0, result.exception, result.message ?: ""
                )
            }

            // The success flag decides whether the message is passed on; the payload in
            // transformation.data is not read here.
            if (transformation.success) {
                _twoFactorAuthCode.postValue(TwoFactoAuthEntity(transformation.code))
            } else {
                _twoFactorAuthCode.postValue(TwoFactoAuthEntity(transformation.code, transformation.message))
            }
        }
    }

    fun disableToFactorAuthCode() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val transformation = when (val result = disableTwoFactorAuthUseCase.execute()) {
                is OperationResult.Success -> ResultTransformation(
                    result.data, true, false, result.code ?: 0, null, result.message
                )
                is OperationResult.Error -> ResultTransformation(
                    Gson().fromJson("", JsonObject::class.java), false, true,
                    result.code ?: 0, result.exception, result.message ?: ""
                )
            }

            if (transformation.success) {
                // The stored user is copied with the flag cleared only when one exists; with no
                // stored user, preferences stay unchanged but the restart and post still happen.
                preferences.userInfo?.copy(twoFactorAuthEnabled = false)?.let {
                    preferences.userInfo = it
                }
                // Runs after the preference write, so modules rebuilt here are created after the
                // stored user already has 2FA turned off.
                ApplicationClass.instance.restartKoinModules()
                _twoFactorAuthCode.postValue(TwoFactoAuthEntity(transformation.code))
            } else {
                _twoFactorAuthCode.postValue(TwoFactoAuthEntity(transformation.code, transformation.message))
            }
        }
    }

    /**
     * The code string is passed unchanged to the use case; no length or format check is done here.
     */
    fun confirmToFactorAuthCode(code: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val transformation = when (val result = confirmTwoFactorAuthCodeUseCase.execute(code)) {
                is OperationResult.Success -> ResultTransformation(
                    result.data, true, false, result.code ?: 0, null, result.message
                )
                is OperationResult.Error -> ResultTransformation(
                    Gson().fromJson("", JsonObject::class.java), false, true,
                    result.code ?: 0, result.exception, result.message ?: ""
                )
            }

            if (transformation.success) {
                preferences.userInfo?.copy(twoFactorAuthEnabled = true)?.let {
                    preferences.userInfo = it
                }
                ApplicationClass.instance.restartKoinModules()
                // On success the server message is handed back as recoveryCode, not as message, so
                // the UI must read that field to show it.
                _confirmTwoFactorAuthCode.postValue(TwoFactoAuthEntity(transformation.code, recoveryCode = transformation.message))
            } else {
                _confirmTwoFactorAuthCode.postValue(TwoFactoAuthEntity(transformation.code, transformation.message))
            }
        }
    }

    fun twoFactorAuthentication(loginRequest: LoginRequest) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {

            // The error branch fills data from Gson parsing an empty string, which yields null, so
            // a failed call reaches the when below as Inactive.
            val transformation = when (val result = loginUseCase.invoke(loginRequest)) {
                is OperationResult.Success -> ResultTransformation(
                    result.data, true, false, result.code ?: 0, null, result.message
                )
                is OperationResult.Error -> ResultTransformation(
                    Gson().fromJson("", AuthenticationState::class.java), false, true,
                    result.code ?: 0, result.exception, result.message ?: ""
                )
            }

            // Null data falls back to Inactive, which the else branch ignores, so nothing is
            // posted in that case.
            when (val state = transformation.data ?: AuthenticationState.Inactive) {
                is AuthenticationState.Active -> {

                    // Token and user are stored before the Koin restart so rebuilt modules see the
                    // new session.
                    state.token?.let {
                        preferences.setToken(it)
                    }
                    state.user?.let {
                        preferences.userInfo = it
                    }
                    ApplicationClass.instance.restartKoinModules()

                    // A null token is sent as an empty string rather than skipping the request.
                    val transformationUserData = when (val result = userDataUseCase.executeWithToken(state.token ?: "")) {
                        is OperationResult.Success -> ResultTransformation(
                            result.data, true, false, result.code ?: 0, null, result.message
                        )
                        is OperationResult.Error -> ResultTransformation(
                            Gson().fromJson("", UserDataResponse::class.java), false, true,
                            result.code ?: 0, result.exception, result.message ?: ""
                        )
                    }

                    (transformationUserData.data as UserDataResponse?)?.data?.user?.let {
                        // Posts only when the response has a nested user; a failed or empty
                        // user-data call posts nothing to either stream.
                        _resultSuccess.postValue(it)
                    }
                }
                is AuthenticationState.Error -> {
                    // For 401 the bundle's "code" entry picks one of two local result codes, and
                    // only the second passes the server message on; any other bundle code, or no
                    // bundle, posts nothing.
                    if (state.code == 401) {
                        // Server-side 2FA error codes are mapped to local result codes
                        when (state.bundle?.get("code")) {
                            "auth-001" -> _resultError.postValue(TwoFactoAuthEntity(4421))
                            "auth-002" -> _resultError.postValue(TwoFactoAuthEntity(4422, state.message))
                        }
                    } else {
                        // Non-401 errors pass the server code straight through, with a null code
                        // mapped to 0.
                        _resultError.postValue(TwoFactoAuthEntity(state.code ?: 0, state.message))
                    }
                }
                else -> Unit
            }
        }
    }

    fun fetchCountriesFlagsList() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val transformation = when (val result = fetchCountriesListUseCase.execute()) {
                is OperationResult.Success -> ResultTransformation(
                    result.data, true, false, result.code ?: 0, null, result.message
                )
                is OperationResult.Error -> ResultTransformation(
                    Gson().fromJson("", List::class.java), false, true,
                    result.code ?: 0, result.exception, result.message ?: ""
                )
            }
            if (transformation.success) {
                // The list is cast without a type check; a null alpha2_code or flag_url becomes an
                // empty string, while name and phoneCode are passed as they are.
                val list = (transformation.data as List<CountryEntity>?)?.map { entity ->
                    SpinnerListObject(
                        null,
                        text = entity.name,
                        value = entity.alpha2_code ?: "",
                        flagUrl = entity.flag_url ?: "",
                        phoneCode = entity.phoneCode
                    )
                }

                // Posted only on success, so a failed fetch leaves any earlier list in place and
                // gives observers no signal.
                _countriesFlagList.postValue(list)
            }
        }
    }

    fun profileEdit(profileRequest: Data) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = profileEditUseCase.execute(profileRequest)

            if (result is OperationResult.Success) {
                // Success from the use case is not enough: the response status must also equal
                // OperationResultType.SUCCESS.type, otherwise nothing is posted.
                if ((result.data as SignUpResponse?)?.status == OperationResultType.SUCCESS.type) {
                    (result.data as SignUpResponse?)?.let { profileResponse ->
                        profileResponse.data?.user?.let {
                            // The returned user replaces the stored one before the Koin restart,
                            // then the same object is posted to newProfileUpdate.
                            preferences.userInfo = it
                            ApplicationClass.instance.restartKoinModules()
                            _newProfileUpdate.postValue(it)
                        }
                    }
                }
            } else if (result is OperationResult.Error) {
                // Only the Error branch reaches this stream; a Success whose status is not SUCCESS
                // posts nothing anywhere.
                _operationSaveResult.postValue(result.message)
            }
        }
    }
}
