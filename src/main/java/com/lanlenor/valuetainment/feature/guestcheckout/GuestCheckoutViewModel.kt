/*
 * Drives the guest checkout steps of registering a guest, authenticating them and submitting a
 * paid message to an expert, and publishes each outcome as a StateFlow. Registration goes through
 * postCreateGuestUser, which allows one request at a time through _isLoading and reports the new
 * individual id on individualId. submitGCMessage builds a private chat request and reports on
 * submitMessageResponse, with its own loading flag. postAuthenticateGuestUser saves the token and
 * user info to preferences before setting authWasSuccessful. The public var fields carry form
 * values between calls; of these, this class reads only isVideoAnswerSelected and writes only
 * answerType.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.model.getAsFail
import com.lanlenor.valuetainment.data.chat.model.getAsSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutSubmitRequest
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutAuthenticateUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestRegisterUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.SubmitGCMessageUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GuestCheckoutViewModel(
    private val guestRegisterUseCase: GuestRegisterUseCase,
    private val guestAuthenticateUseCase: GuestCheckoutAuthenticateUseCase,
    private val guestSubmitMessageUSeCase: SubmitGCMessageUseCase,
    private val preferences: MinnectPreferences,
) : ViewModel() {

    var isVerified: Boolean = false
    var isVideoAnswerSelected: Boolean = false
    var rating : Float = 0f
    var videoAnswerRate: Int = 0
    var firstName: String = ""
    var lastName: String = ""
    var byLine: String = ""
    var email: String = ""
    var expertId: String = ""
    var expertFirstName: String = ""
    /**
     * Defaults to "text" and becomes "video" when a registration starts with isVideoAnswerSelected
     * true; nothing here sets it back, so it stays "video" after the flag is cleared.
     */
    var answerType: String = "text"
    var message: String = ""
    var chatId: String = ""

    private val _authWasSuccessful = MutableStateFlow(false)
    val authWasSuccessful = _authWasSuccessful.asStateFlow()

    private val _submitMessageLoading = MutableStateFlow(false)
    val submitMessageLoading = _submitMessageLoading.asStateFlow()

    /**
     * Null means no result yet; it becomes Success or Error once the submit flow emits a matching
     * result.
     */
    private val _submitMessageResponse = MutableStateFlow<GCSubmitMessage?>(null)
    val submitMessageResponse = _submitMessageResponse.asStateFlow()

    /**
     * Null until registration finishes; clearStates puts it back to null.
     */
    private val _individualId = MutableStateFlow<GCIndividualId?>(null)
    val individualId = _individualId.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * A StateFlow keeps its last value and gives it to every new collector, so nulling these keeps
     * a later screen from acting on an earlier result; the loading flags and authWasSuccessful are
     * not reset.
     */
    fun clearStates(){
        _submitMessageResponse.value = null
        _individualId.value = null
    }

    fun registerGuestCheckoutRegisterRequest(guestCheckoutRegisterRequest: GuestCheckoutRegisterRequest) {
        postCreateGuestUser(guestRegisterRequest = guestCheckoutRegisterRequest)
    }

    fun submitGCMessage(
        answerType: String,
        expertId: String,
        message: String,
        paymentId: String,
        discountId: String,
        individualId: String,
        context: Context
    ) {
        // Goes back to false only when the flow emits a success or a fail result.
        _submitMessageLoading.value = true
        val guestCheckoutSubmitRequest = GuestCheckoutSubmitRequest(
            privateChat = GuestCheckoutSubmitRequest.PrivateChat(
                answerType = answerType,
                expertId = expertId,
                message = message,
                stripePaymentMethodId = paymentId,
                discountId = discountId,
                individualId = individualId
            )
        )
        // Every emission passes through both onEach stages, and each stage handles one outcome.
        // Each call starts a separate collection in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        guestSubmitMessageUSeCase.submitGCMessage(request = guestCheckoutSubmitRequest).onEach {
            if (it.isSuccess()) {
                it.getAsSuccess()
                val response = it.getAsSuccess().data
                _submitMessageLoading.value = false
                _submitMessageResponse.value = GCSubmitMessage.Success(response.message)
            }
        }.onEach {
            if (it.isFail()) {
                it.getAsFail()
                val message: UiText = it.getAsFail().message
                _submitMessageLoading.value = false
                // The context is used only to turn the UiText into a display string.
                _submitMessageResponse.value = GCSubmitMessage.Error(message.asString(context))
            }
        }.launchIn(viewModelScope)
    }

    private fun postCreateGuestUser(
        guestRegisterRequest: GuestCheckoutRegisterRequest
    ) {
        // A call made while a registration is still running returns without starting a second
        // request.
        if (_isLoading.value) return
        _isLoading.value = true

        if (isVideoAnswerSelected) {
            answerType = "video"
        }
        // launchIn starts the inner collection as its own job in viewModelScope, so this outer
        // coroutine finishes as soon as that job is started.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            guestRegisterUseCase.execute(request = guestRegisterRequest).onEach {
                if (it.isSuccess()) {
                    it.getAsSuccess()
                    val info = it.getAsSuccess().data
                    // A missing user, individual or id still counts as success, giving for example
                    // GCIndividualId.Success("").
                    val id = info.data?.user?.individual?.id ?: ""
                    _isLoading.value = false
                    _individualId.value = GCIndividualId.Success(id)
                }
            }.onEach {
                if (it.isFail()) {
                    it.getAsFail()
                    val error = it.getAsFail().message
                    _isLoading.value = false
                    // The failure message read above is not passed on, so Error always carries an
                    // empty string.
                    _individualId.value = GCIndividualId.Error(message = "")
                }
            }.launchIn(viewModelScope)
        }
    }

    fun postAuthenticateGuestUser(guestCheckoutAuthenticateRequest: GuestCheckoutAuthenticateRequest) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when(val result = guestAuthenticateUseCase.postGCAuthenticate(request = guestCheckoutAuthenticateRequest)){
                is OperationResult.Success -> {
                    val data = result.data
                    data?.let {
                        // A token and user info are saved only when both the response data and
                        // authToken are non-null; otherwise authWasSuccessful keeps its previous
                        // value.
                        it.authToken?.let {
                            preferences.setToken(it)
                            preferences.setUserInfo(result.data!!.data?.user!!)
                            // This is set after both preference writes, so collectors see true
                            // only once the token and user have been stored.
                            _authWasSuccessful.value = true
                        }
                    }
                }
                is OperationResult.Error -> {
                    // If the value is already false, collectors get no new emission, because a
                    // StateFlow skips values equal to its current one.
                    _authWasSuccessful.value = false
                }
            }
        }
    }
}
