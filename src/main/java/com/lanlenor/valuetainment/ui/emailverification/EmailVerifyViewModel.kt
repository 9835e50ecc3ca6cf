/*
 * Verifies an email address off the main thread and reports the outcome through two LiveData
 * streams: a Boolean for a successful call and a String message for a failed one. verifyEmail runs
 * the use case, unwraps its OperationResult and posts to at most one of the two streams, so a
 * screen needs to observe both.
 */
package com.lanlenor.valuetainment.ui.emailverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.domain.VerifyEmailUseCase

import kotlinx.coroutines.Dispatchers

class EmailVerifyViewModel(private val emailVerifyEmailUseCase: VerifyEmailUseCase) :
    ViewModel() {
    private val _operationResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = _operationResult

    private val _operationErrorResult = MutableLiveData<String>()
    val resultError: LiveData<String> = _operationErrorResult

    fun verifyEmail(email: String) {
        // The work runs on the IO dispatcher, which is why every update below uses postValue
        // rather than setValue.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val result = emailVerifyEmailUseCase.execute(email)) {
                is OperationResult.Success -> {
                    // A success whose data is null posts nothing, so observers of result get no
                    // emission in that case.
                    result.data?.let {
                        _operationResult.postValue(it)
                    }
                }
                is OperationResult.Error -> {
                    // The error body is read as JSON into ErrorResponse; any exception while
                    // reading or parsing it goes to the catch, which posts a fixed fallback
                    // message instead.
                    try {
                        val errorResponse: ErrorResponse =
                            Gson().fromJson(
                                result.exception?.charStream(),
                                ErrorResponse::class.java
                            )
                        _operationErrorResult.postValue(errorResponse.message)
                    } catch (e: Exception) {
                        _operationErrorResult.postValue("Server Error")
                    }
                }
            }
        }
    }
}
