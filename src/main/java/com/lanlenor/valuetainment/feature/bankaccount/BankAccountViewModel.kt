package com.lanlenor.valuetainment.feature.bankaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.domain.ConnectionAccountURLUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class BankAccountViewModel(
    private val connectionAccountURLUseCase: ConnectionAccountURLUseCase
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * No replay, so a link emitted while nothing collects is dropped and the user taps again.
     */
    private val _sideEffect = MutableSharedFlow<BankAccountSideEffect>()
    val sideEffect = _sideEffect.asSharedFlow()

    /**
     * Asks the server for a fresh Stripe account link and opens it; a failed call or a reply
     * without a link only ends the loading state.
     */
    fun openStripePage() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.value = true
            when (val response = connectionAccountURLUseCase.execute()) {
                is OperationResult.Success -> {
                    val link = response.data?.data?.accountLink
                    if (response.data?.status == "success" && link != null) {
                        _sideEffect.emit(BankAccountSideEffect.NavigateToWebView(link))
                    } else {
                        Timber.e("No account link: ${response.message}")
                    }
                }

                is OperationResult.Error -> Timber.e("Account link failed: ${response.message}")
            }
            _loading.value = false
        }
    }
}
