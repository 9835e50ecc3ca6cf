/*
 * Holds the screen state for a circle's chat: subscription expiry details, the outcome of
 * subscribing to a free or paid circle, and expert tag suggestions. The two subscription calls
 * each run their use case on the IO dispatcher and turn the OperationResult into one emission on a
 * shared flow. Tag lookups are collected into a state flow. The shared flows have no replay, so an
 * emission made while nothing is collecting is dropped and never reaches the screen.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.model.getAsFail
import com.lanlenor.valuetainment.data.chat.model.getAsSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionModel
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.circles.SubscribeToCircleUseCase
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CircleChatViewModel(
    private val chatsUseCase: ChatsUseCase,
    private val subscribeToCircleUseCase: SubscribeToCircleUseCase,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase
) : ViewModel() {

    /**
     * Carries Loading, Success and Error for subscribing, and also receives the errors from the
     * expiry lookup.
     */
    private val _freePaidSubscriptionState = MutableSharedFlow<FreePaidSubsUIState>()
    val freePaidSubscriptionState = _freePaidSubscriptionState.asSharedFlow()


    val _tagging = MutableStateFlow<TaggingUiState>(TaggingUiState.Loading)
    /**
     * Keeps the running tag collection so that the next getTaggingResults call can cancel it.
     */
    private var taggingJob: Job? = null
    val tagging: StateFlow<TaggingUiState>
        get() = _tagging

    /**
     * Emits only on a successful lookup; a failed lookup shows up on freePaidSubscriptionState
     * instead.
     */
    private val _isExpired = MutableSharedFlow<SubscriptionExpirationDate>()
    val getIsExpired = _isExpired.asSharedFlow()

    fun getSubsExpirationDate(userType: String, circleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val discussionPostWrapper = subscriptionInfoUseCase.execute(
                userType,
                circleId
            )

            // Results other than Success or Error fall to the empty branch, so nothing is emitted
            // for them.
            when (discussionPostWrapper) {
                is OperationResult.Success -> {
                    val response = discussionPostWrapper.data
                    // Any null along the chain gives null dates and isCanceled false, so a Success
                    // with no data still emits Data(false, null, null).
                    val paymentDate = response?.data?.nextBillingDate
                    // Only the presence of a canceled date counts, not its value: any non-null
                    // date makes isCanceled true.
                    val isCanceled = response?.data?.subscription?.canceledDate != null
                    val pastDueDate = response?.data?.subscription?.pastDueDate


                    _isExpired.emit(
                        SubscriptionExpirationDate.Data(
                            isCanceled,
                            pastDueDate,
                            paymentDate
                        )
                    )
                }
                is OperationResult.Error -> {
                    // A null message becomes an empty string, so collectors always get a non-null
                    // text.
                    _freePaidSubscriptionState.emit(
                        FreePaidSubsUIState.Error(
                            discussionPostWrapper.message ?: ""
                        )
                    )
                }
                else -> {}
            }
        }
    }

    fun subscribeToFreePaidCircle(body: SubscriptionRequestBody, id: String, userType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is emitted before the request, so collectors see Loading and then exactly
            // one of Success or Error, or nothing for any other result.
            _freePaidSubscriptionState.emit(FreePaidSubsUIState.Loading)
            // A free circle passes no body; Retrofit can't send a null @Body, so it goes as an
            // empty subscription (no payment method, no price).
            val discussionPostWrapper = subscribeToCircleUseCase.execute(
                body ?: SubscriptionRequestBody(SubscriptionModel(paymentMethodId = null, stripePPriceId = null)),
                id,
                userType
            )

            when (discussionPostWrapper) {
                is OperationResult.Success -> {
                    // The response body is not read; success is reported only as true.
                    _freePaidSubscriptionState.emit(FreePaidSubsUIState.Success(true))
                }
                is OperationResult.Error -> {
                    _freePaidSubscriptionState.emit(
                        FreePaidSubsUIState.Error(
                            discussionPostWrapper.message ?: ""
                        )
                    )
                }
                else -> {}
            }
        }
    }

    fun getTaggingResults(expertId: String) {
        // Loading is set before the old job is cancelled and the new flow starts, so the screen
        // shows Loading until the first new result arrives.
        _tagging.value = TaggingUiState.Loading
        // Each call starts another collection in viewModelScope and cancels the earlier one, so
        // only the latest collection writes to _tagging.
        taggingJob?.cancel()
        // Every result passes through both onEach stages; the first acts only on success and the
        // second only on failure, so a result that is neither leaves the state unchanged.
        taggingJob = chatsUseCase.getExpertByTag(expertId)
            .onEach { result ->
                if (result.isSuccess) {
                    result.getAsSuccess().data.let { response ->
                        //when the response is successful, update the UI with the answer
                        val expertTagData = mutableListOf<CircleTagData>()
                        // An empty expert list yields Result with an empty list, not an Error.
                        for (expert in response.data) {
                            expertTagData.add(
                                CircleTagData(
                                    expert.firstName,
                                    expert.lastName,
                                    expert.urlPicture,
                                    expert.slug,
                                    byLine = expert.byLine
                                )
                            )
                        }
                        _tagging.value = TaggingUiState.Result(expertTagData)
                    }
                }
            }
            .onEach { result ->
                if (result.isFail) {
                    // The message is put into a string template, so a null message is shown as the
                    // text "null".
                    result.getAsFail().let { error ->
                        //when the response is not successful, update the UI with an error
                        _tagging.value = TaggingUiState.Error("${error.message}")
                    }
                }
            }
            .launchIn(this.viewModelScope)
    }

}
