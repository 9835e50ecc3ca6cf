/*
 * Drives the signup form. runFieldsValidation checks each field of a SignUpRequest and publishes
 * each result to its own observable. Only when every check passes does it hand the request to
 * postCreateUser, which runs the use case on the IO dispatcher. The isLoading flag makes later
 * submits return while a request is running. On success it stores the token and user and may emit
 * navigation; on failure it parses the error body and emits an error message.
 */
package com.lanlenor.valuetainment.feature.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.core.validator.InputValidator
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.data.authentication.model.SignUpRequest
import com.lanlenor.valuetainment.domain.SignUpUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SignUpViewModel(
    private val signUpUseCase: SignUpUseCase,
    private val preferences: MinnectPreferences
): ViewModel() {

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit suspends until current collectors receive it.
     */
    private val _sideEffect: MutableSharedFlow<SignUpSideEffect> = MutableSharedFlow()
    val sideEffect = _sideEffect.asSharedFlow()

    /**
     * Null until the first validation run, so the UI can tell an untouched field from a failed
     * one.
     */
    private val _validName = MutableStateFlow<ValidatorResult?>(null)
    val validName = _validName.asStateFlow()

    private val _validLastName = MutableStateFlow<ValidatorResult?>(null)
    val validLastName = _validLastName.asStateFlow()


    private val _validEmail = MutableStateFlow<ValidatorResult?>(null)
    val validEmail = _validEmail.asStateFlow()

    /**
     * Holds the String result of FormValidator's password check, not the typed password.
     */
    private val _password = MutableLiveData<String>()
    val password: LiveData<String> = _password

    private val _passwordConfirmation = MutableLiveData<String>()
    val passwordConfirmation: LiveData<String> = _passwordConfirmation

    private val _termsAccepted = MutableStateFlow(false)
    val termsAccepted = _termsAccepted.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _accountAlreadyExists = MutableStateFlow(false)
    val accountAlreadyExists = _accountAlreadyExists.asStateFlow()

    /**
     * Every field is validated and published on each call, even when one fails, so all errors show
     * at once; for example, a bad email alone sets only the email error and sends no request.
     */
    fun runFieldsValidation(signUpRequest: SignUpRequest) {
        val validName = InputValidator.isValidName(signUpRequest.user.firstName)
        val validLastName = InputValidator.isValidName(signUpRequest.user.lastName)
        val validEmail = InputValidator.isValidEmail(signUpRequest.user.email)
        val validPass = FormValidator.isPasswordValid(signUpRequest.user.password)

        _validName.value = validName
        _validLastName.value = validLastName
        _validEmail.value = validEmail
        // Assigning LiveData.value must happen on the main thread, so this method has to be called
        // from it.
        _password.value = validPass
        _passwordConfirmation.value = FormValidator.passwordValidationMatch(
            signUpRequest.user.password,
            signUpRequest.user.passwordConfirmation
        )

        // allGood receives the LiveData holders just assigned above; its result combined with the
        // three ValidatorResults is the gate for posting.
        with(FormValidator.allGood(listOf(_password, _passwordConfirmation))) {
            if(this&&!validName.isError&&!validLastName.isError&&!validEmail.isError){
                postCreateUser(signUpRequest)
            }
        }
    }

    fun acceptTerms(isAccepted: Boolean) {
        _termsAccepted.value = isAccepted
    }

    private fun postCreateUser(signUpRequest: SignUpRequest) {
        // While a request is running the flag stays true, so a second submit returns here at once.
        if(_isLoading.value) return
        _isLoading.value = true
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when(val response = signUpUseCase.execute(signUpRequest)){
                is OperationResult.Success -> {
                    // Credentials are stored only when the response carries an auth token: the
                    // token first, then the user info, then restartKoinModules.
                    response.data?.let {
                        it.authToken?.let { token ->
                            preferences.setToken(token)
                            preferences.setUserInfo(response.data!!.data?.user!!)
                            ApplicationClass.getInstance().restartKoinModules()
                        }
                    }
                    // Navigation depends only on the status string, separately from whether a
                    // token came back.
                    if (response.data?.status=="success"){
                        _sideEffect.emit(SignUpSideEffect.NavigateToEmailVerification)
                    }
                    _isLoading.value = false
                }
                is OperationResult.Error -> {
                    // runCatching turns an unparsable error body into null, so the message below
                    // falls back to an empty string.
                    val errorResponse = runCatching {
                        Gson().fromJson(response.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    // 422 signals that the account already exists
                    if (response.code==422){
                        _accountAlreadyExists.value=true
                    }
                    _isLoading.value = false
                    _sideEffect.emit(SignUpSideEffect.ShowError(errorResponse?.message ?: ""))
                    // The flag returns to false right after the error event is delivered, so it
                    // reads true only while the emit above is in progress.
                    resetAccountAlreadyExists()
                }

            }
        }
    }


    /**
     * Called only from the error branch of postCreateUser.
     */
    private fun resetAccountAlreadyExists(){
        _accountAlreadyExists.value = false
    }
}
