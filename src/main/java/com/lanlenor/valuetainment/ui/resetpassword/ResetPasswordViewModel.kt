/*
 * Backs a reset-password screen. As the user types, it checks the email and uses the result to
 * enable or disable the send button. When the user sends, it runs the reset request on an IO
 * coroutine and exposes loading and outcome flags as LiveData. sendEmail does not check the email
 * again, so only the button state links it to runValidation.
 */
package com.lanlenor.valuetainment.ui.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.domain.ResetPasswordUseCase

import kotlinx.coroutines.Dispatchers

class ResetPasswordViewModel(
    private val resetPasswordUseCase: ResetPasswordUseCase
) : ViewModel() {

    private val _resetPasswordOperation = MutableLiveData<Boolean>()
    val resetPasswordOperation: LiveData<Boolean> = _resetPasswordOperation

    private val _emailValid = MutableLiveData<String?>()
    private val _enableButton = MutableLiveData<Boolean>()
    val enableButton: LiveData<Boolean> = _enableButton

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    fun runValidation(email: String) {
        // This uses setValue, so it must run on the main thread. The validator's nullable string
        // result goes into a private LiveData that nothing outside reads; it is passed to allGood
        // on the next line.
        _emailValid.value = FormValidator.isEmailValid(email)
        _enableButton.value = FormValidator.allGood(arrayListOf(_emailValid))
    }

    fun sendEmail(email: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // This uses postValue rather than setValue because the block runs on Dispatchers.IO;
            // posted values reach observers on the main thread.
            _loadingState.postValue(true)

            val result = resetPasswordUseCase.execute(email)

            // Only Success and Error set an outcome. Any other OperationResult leaves
            // resetPasswordOperation unchanged, though loading is still cleared below.
            if (result is OperationResult.Success) {
                _resetPasswordOperation.postValue(true)
            } else if (result is OperationResult.Error) {
                _resetPasswordOperation.postValue(false)
            }

            _loadingState.postValue(false)
        }
    }

}
