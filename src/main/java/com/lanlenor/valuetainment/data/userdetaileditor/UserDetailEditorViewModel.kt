/*
 * Sends a profile edit through the use case and exposes its progress as a nullable state stream
 * for the UI. updateUserDetails sets Loading, then collects the use case's result flow in
 * viewModelScope. A success result replaces the state with Success, and a fail result replaces it
 * with Error. The state stays null until the first update.
 */
package com.lanlenor.valuetainment.data.userdetaileditor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel
import com.lanlenor.valuetainment.domain.UserProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UserDetailEditorViewModel(private val userProfileUseCase: UserProfileUseCase) : ViewModel() {

    private val _sideEffect = MutableStateFlow<UserDetailUiState?>(null)
    val sideEffect: StateFlow<UserDetailUiState?> = _sideEffect.asStateFlow()

    fun updateUserDetails(body: UserDetailEditorModel) {
        // Set before collection starts, so observers see Loading before any result arrives.
        _sideEffect.value = UserDetailUiState.Loading
        userProfileUseCase.updateUserDetails(body)
            .onEach { result ->
                if (result.isSuccess) {
                    result.asSuccess.data
                    // Success carries the body that was submitted, not the data in the result.
                    _sideEffect.value = UserDetailUiState.Success(
                        body = body
                    )
                }
            }.onEach { result ->
                if (result.isFail) {
                    result.asFail
                    val messageFail = result.asFail.message
                    // The failure message is prefixed, so "timeout" becomes "error timeout".
                    _sideEffect.value =
                        UserDetailUiState.Error(message = "error $messageFail")
                }
            }
            .launchIn(viewModelScope)
    }
}
