/*
 * Runs the Stripe-related network calls for the UI: supplying ephemeral keys to the Stripe SDK,
 * fetching an account connection link, reading whether the expert profile can receive transfers,
 * and signing out. Each call runs on the IO dispatcher in viewModelScope through
 * launchWithHandler. Each posts its outcome into LiveData or a StateFlow. The first three share
 * one loading flag. Connection failures also emit a one-off event on a SharedFlow.
 */
package com.lanlenor.valuetainment.ui.stripe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.stripe.model.EphemeralKeyEntity
import com.lanlenor.valuetainment.domain.ConnectionAccountURLUseCase
import com.lanlenor.valuetainment.domain.EphemeralKeyUseCase
import com.lanlenor.valuetainment.domain.SignOutUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The Stripe SDK calls createEphemeralKey on this provider whenever it needs a fresh key.
 */
class StripeViewModel(
    private val ephemeralKeyUseCase: EphemeralKeyUseCase,
    private val connectionAccountURLUseCase: ConnectionAccountURLUseCase,
    private val userDataUseCase: UserDataUseCase,
    private val signOutUseCase: SignOutUseCase
) : ViewModel(), EphemeralKeyProvider {

    /**
     * Has no replay, so an event emitted while nothing collects is dropped rather than queued.
     */
    private val _sideEffect = MutableSharedFlow<LinkStripeSideEffect>()
    val sideEffect = _sideEffect.asSharedFlow()

    private val _ephemeralKeyBody = MutableLiveData<EphemeralKeyEntity?>()
    val ephemeralKeyBody: LiveData<EphemeralKeyEntity?> get() = _ephemeralKeyBody

    /**
     * Null means no link is available, both initially and after a failure.
     */
    private val _connectionURL = MutableStateFlow<String?>(null)
    val connectionURL = _connectionURL.asStateFlow()

    private val _hasStripeSettingUp = MutableLiveData<Boolean?>()
    val hasStripeSettingUp: LiveData<Boolean?> get() = _hasStripeSettingUp

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _signOutResult = MutableLiveData<Boolean>()
    val signOutResult: LiveData<Boolean> get() = _signOutResult

    override fun createEphemeralKey(
        apiVersion: String,
        keyUpdateListener: EphemeralKeyUpdateListener,
    ) {
        // Guests return here without calling either listener method, so the SDK gets neither a key
        // nor a failure.
        if (AppState.isGuest) return
            viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
                _loading.postValue(true)
                when (val response = ephemeralKeyUseCase.execute()) {
                    is OperationResult.Success -> {
                        // Only a body whose status is exactly "success" counts; any other status
                        // is reported to the SDK as a failure.
                        if (response.data?.status == "success") {
                            // The listener takes the key as a JSON string, so the ephemeral_key
                            // object is re-serialized with Gson; the object itself is also exposed
                            // through ephemeralKeyBody.
                            val stripeEphemeralKey = Gson().toJson(
                                response.data?.data?.ephemeral_key
                            )
                            keyUpdateListener.onKeyUpdate(stripeEphemeralKey)
                            _ephemeralKeyBody.postValue(response.data?.data?.ephemeral_key)
                        } else {
                            // The failure goes to the SDK with code 0 and a fixed message, and the
                            // exposed key is reset to null.
                            keyUpdateListener.onKeyUpdateFailure(0, "There was an error, please try again later")
                            _ephemeralKeyBody.postValue(null)
                        }
                    }

                    is OperationResult.Error -> _ephemeralKeyBody.postValue(null)
                }
                // postValue is used throughout because these blocks run on an IO thread, where
                // LiveData.setValue is not allowed.
                _loading.postValue(false)
            }
    }

    fun getConnectionAccountURL() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.postValue(true)
            when (val response = connectionAccountURLUseCase.execute()) {
                is OperationResult.Success -> {
                    // A success status is not enough on its own: a missing accountLink is handled
                    // like a failure.
                    if (response.data?.status == "success" && response.data?.data?.accountLink != null) {
                        // A StateFlow value may be assigned from any thread, so no posting is
                        // needed.
                        _connectionURL.value = response.data?.data?.accountLink
                    } else {
                        _sideEffect.emit(LinkStripeSideEffect.ShowConnectionError(response.message ?: ""))
                        // A StateFlow skips a value equal to its current one, so resetting to null
                        // lets a later identical link be emitted again.
                        clearConnectionURL()
                    }
                }

                is OperationResult.Error -> {
                    _sideEffect.emit(LinkStripeSideEffect.ShowConnectionError(response.message ?: "Empty Response"))
                    clearConnectionURL()
                }
            }
            _loading.postValue(false)
        }
    }

    fun clearConnectionURL() {
        _connectionURL.value = null
    }

    fun getUserData() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.postValue(true)
            when (val response = userDataUseCase.execute()) {
                is OperationResult.Success -> {
                    if (response.data?.status == "success") {
                        // Null here can mean either a missing field anywhere in this chain or a
                        // failed call.
                        _hasStripeSettingUp.postValue(response.data?.data?.user?.expert?.canReceiveStripeTransfers)
                    } else {
                        _hasStripeSettingUp.postValue(null)
                    }
                }

                is OperationResult.Error -> {
                    _hasStripeSettingUp.postValue(null)
                }
            }
            _loading.postValue(false)
        }
    }

    /**
     * Leaves the loading flag untouched and reports only true or false.
     */
    fun doSignOut() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val response = signOutUseCase.execute()) {
                is OperationResult.Success -> {
                    // Compares against OperationResultType.SUCCESS.type rather than a literal
                    // string.
                    if (response.data?.status == OperationResultType.SUCCESS.type) {
                        _signOutResult.postValue(true)
                    } else {
                        _signOutResult.postValue(false)
                    }
                }

                is OperationResult.Error -> _signOutResult.postValue(false)
            }
        }
    }
}
