/*
 * Fetches the current user's data on the IO dispatcher and exposes the user through userData. Each
 * OperationResult the use case returns leads to one post. A success whose status matches
 * OperationResultType.SUCCESS posts the user. Every other outcome posts null, which the screen
 * treats as "no user".
 */
package com.lanlenor.valuetainment.ui.expertintro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.domain.UserDataUseCase

import kotlinx.coroutines.Dispatchers

class BecameAnExpertIntroViewModel(private val userDataUseCase: UserDataUseCase) : ViewModel() {

    private val _userData = MutableLiveData<UserEntity?>()
    val userData: LiveData<UserEntity?> = _userData

    fun loadUserData() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val userDataResponse = userDataUseCase.execute()) {
                is OperationResult.Success -> {
                    val userDataResponseResult: UserDataResponse? = userDataResponse.data
                    // Because of the safe call, a null response compares unequal and falls to the
                    // null branch. A matching status can still post null when the response's data
                    // is null.
                    if (userDataResponseResult?.status == OperationResultType.SUCCESS.type) {
                        _userData.postValue(userDataResponseResult.data?.user)
                    } else {
                        _userData.postValue(null)
                    }
                }
                is OperationResult.Error -> _userData.postValue(null)
            }
        }
    }
}
