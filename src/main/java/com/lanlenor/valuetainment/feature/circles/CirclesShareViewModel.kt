/*
 * Runs circle subscription payments and keeps some screen state for the circles share and chat
 * screens. subscribeToCircle and renewSubscription call their use cases in viewModelScope and
 * report through two SharedFlows: loading goes true first, then a Success or Error state follows,
 * and loading returns to false only on Error. A successful subscribe also works out the next
 * billing date into a private StateFlow. The SharedFlows have no replay, so only collectors active
 * at emission time receive each value. The remaining properties are plain vars that callers read
 * and write directly, with no change notification.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionResponse
import com.lanlenor.valuetainment.domain.circles.SubscribeToCircleUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

import unnamed.SubscriptionRenewalUseCase

class CirclesShareViewModel(
    private val subscribeToCircleUseCase: SubscribeToCircleUseCase,
    private val renewSubscriptionUseCase: SubscriptionRenewalUseCase
) : ViewModel() {
    var isAdDialogShown: Boolean = false
    var subscriptionPlanId: String = ""
    var circleId: String = ""

    var googlePayLauncher: GooglePayPaymentMethodLauncher? = null
    var isGPayReady = false

    var stripeProductPrice: String = ""

    /**
     * Only processSubscriptionResponse reads and writes this, and it feeds isYearly back in, so
     * once a subscription is yearly every later call keeps it yearly.
     */
    private val _subscriptionInfo = MutableStateFlow(SubscriptionInfo())
    private var _paymentUIState = MutableSharedFlow<PaymentUIState>()
    val paymentUIState: SharedFlow<PaymentUIState> = _paymentUIState.asSharedFlow()

    private val _paymentLoading = MutableSharedFlow<Boolean>()
    val paymentLoading: SharedFlow<Boolean> = _paymentLoading.asSharedFlow()

    fun renewSubscription(userType: String, circleId: String, body: SubscriptionRequestBody) {
        viewModelScope.launch() {
            // On Success nothing emits false here, so the collector has to end the loading state
            // itself after receiving Success.
            _paymentLoading.emit(true)
            val renewSubscriptionState = renewSubscriptionUseCase.execute(
                userType = userType,
                id = circleId,
                body = body
            )
            when (renewSubscriptionState) {
                is OperationResult.Success -> {
                    _paymentUIState.emit(PaymentUIState.Success)
                }

                is OperationResult.Error -> {
                    _paymentUIState.emit(PaymentUIState.Error(renewSubscriptionState.message ?: ""))
                    _paymentLoading.emit(false)
                }

                else -> {}
            }
        }
    }

    var previousSubscriptionPrice: String = ""

    /**
     * Resets the plan id together with the price; circleId is left as it is.
     */
    fun clearPreviousPrice() {
        previousSubscriptionPrice = ""
        subscriptionPlanId = ""
    }

    fun subscribeToCircle(
        body: SubscriptionRequestBody,
        id: String,
        userType: String
    ) {
        // Runs on the IO dispatcher, so the StateFlow update in processSubscriptionResponse
        // happens off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _paymentLoading.emit(true)
            val subscriptionState = subscribeToCircleUseCase.execute(
                body = body,
                id = id,
                userType = userType
            )
            when (subscriptionState) {
                is OperationResult.Success -> {
                    // A Success with null data still emits Success but leaves the billing info
                    // unchanged.
                    subscriptionState.data?.let {
                        processSubscriptionResponse(
                            it, body?.subscription?.stripePPriceId ?: ""
                        )
                    }
                    _paymentUIState.emit(PaymentUIState.Success)
                }

                is OperationResult.Error -> {
                    _paymentUIState.emit(PaymentUIState.Error(subscriptionState.message.toString()))
                    _paymentLoading.emit(false)
                }

                else -> {}
            }
        }
    }

    private fun processSubscriptionResponse(
        response: SubscriptionResponse,
        subscriptionPriceId: String
    ) {
        val createdAt = response.auth?.data?.createdAt ?: ""
        // A price id such as "price_Yearly_01" matches "year" because case is ignored, which adds
        // one year below; anything else adds one month.
        val isYear = subscriptionPriceId.contains(
            "year",
            ignoreCase = true
        ) || _subscriptionInfo.value.isYearly
        // Expiration is one year or one month after the creation date (or now if it can't be parsed)
        val expirationDate = Calendar.getInstance().apply {
            // An empty createdAt skips parsing, so the expiration date counts from the current
            // time.
            if (createdAt.isNotEmpty()) {
                try {
                    val sdf = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Locale.US
                    )
                    // A ParseException from bad text is caught below, and the calendar keeps the
                    // current time.
                    sdf.parse(createdAt)?.let { time = it }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            if (isYear) {
                add(Calendar.YEAR, 1)
            } else {
                // Calendar clamps the day when adding a month, so a start on the 31st becomes the
                // last day of a shorter following month.
                add(Calendar.MONTH, 1)
            }
        }
        // Produces the full month name, a two-digit day and the year, in US English.
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(expirationDate.time)
        _subscriptionInfo.value = _subscriptionInfo.value.copy(
            nextBillingDate = dateFormat,
            createdAt = createdAt,
            isYearly = isYear,
        )
    }


    /**
     * Callers emit through startLoading and stopLoading, which launch a coroutine so they can be
     * called from non-suspending code.
     */
    val _attachmentLoading = MutableSharedFlow<Boolean>()
    var attachmentLoading: SharedFlow<Boolean> = _attachmentLoading


    fun startLoading() {
        viewModelScope.launch {
            _attachmentLoading.emit(true)
        }
    }

    fun stopLoading() {
        viewModelScope.launch {
            _attachmentLoading.emit(false)
        }
    }

    //variables for reply message
    var mReplyMessage: MessageItemState? = null
    var mReplyId: String = ""
    var isPaidCircle = false
    var editCreateCircleBannerCopy: String = ""

    // stores the message being replied to
    fun getReplyMessage(replyMessage: MessageItemState, replyId: String) {
        // Keeps the message being replied to and its id until resetReplyMessage clears both.
        mReplyMessage = replyMessage
        mReplyId = replyId
    }
    fun resetReplyMessage() {
        mReplyMessage = null
        mReplyId = ""
    }
}
