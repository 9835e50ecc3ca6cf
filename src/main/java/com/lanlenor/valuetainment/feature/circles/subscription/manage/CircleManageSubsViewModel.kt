/*
 * Loads a circle's subscription details and its available plans for a manage-subscription screen,
 * and exposes each as a flow of UI states. getSubscriptionInfo flattens the nested nullable
 * response into SubscriptionInfoData and emits Loading, then Success or Error, on uiState.
 * getSubscriptionPans puts the plans on subscriptionPlans and retries failed requests using a
 * counter the view model keeps between calls.
 */
package com.lanlenor.valuetainment.feature.circles.subscription.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import com.lanlenor.valuetainment.data.circles.model.SubscriptionInfoData
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import com.lanlenor.valuetainment.domain.circles.subscriptions.GetSubscriptionPlansUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CircleManageSubsViewModel(
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val subscriptionRenewalUseCase: GetSubscriptionPlansUseCase
) : ViewModel() {

    /**
     * Has no replay, so a collector that subscribes after an emission never sees it, and emit
     * waits until the active collectors take each value.
     */
    private val _subUiState = MutableSharedFlow<SubsInfoUIState>()
    val uiState: SharedFlow<SubsInfoUIState> = _subUiState.asSharedFlow()

    /**
     * Starts at Loading so collectors get a state at once; it keeps only the latest value.
     */
    private val _subscriptionPlans =
        MutableStateFlow<SubscriptionPlansUIStates>(SubscriptionPlansUIStates.Loading)
    val subscriptionPlans: StateFlow<SubscriptionPlansUIStates> = _subscriptionPlans

    fun getSubscriptionInfo(
        userType: String,
        circleId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _subUiState.emit(SubsInfoUIState.Loading)
            when (val result = subscriptionInfoUseCase.execute(userType, circleId)) {
                is OperationResult.Success -> {
                    // Missing fields fall back to an empty string or a price of 0, so Success
                    // always carries a fully populated object, even when the response body is
                    // null.
                    val nextBillingDate = result.data?.data?.nextBillingDate
                    val status = result.data?.data?.subscription?.status ?: ""
                    val canceledDate = result.data?.data?.subscription?.canceledDate ?: ""
                    val pastDueDate = result.data?.data?.subscription?.pastDueDate ?: ""
                    val subscriptionPlanId = result.data?.data?.subscription?.subscriptionPlan?.id ?: ""
                    // isCancelled comes only from canceledDate: a null or empty date gives false,
                    // and any non-empty text gives true, whatever the status.
                    val data = SubscriptionInfoData(
                        nextBillingDate = nextBillingDate ?: "",
                        status = status,
                        canceledDate = canceledDate,
                        pastDueDate = pastDueDate,
                        isCancelled = canceledDate.isNotEmpty(),
                        id = result.data?.data?.subscription?.id ?: "",
                        interval = result.data?.data?.subscription?.subscriptionPlan?.interval ?: "" ,
                        price = result.data?.data?.subscription?.subscriptionPlan?.price ?: 0,
                        deeplink = result.data?.data?.subscription?.deeplink ?: "",
                        subscriptionPlanId = subscriptionPlanId
                    )
                    _subUiState.emit(SubsInfoUIState.Success(data))
                }
                is OperationResult.Error -> {
                    _subUiState.emit(
                        SubsInfoUIState.Error(
                            result.message ?: ""
                        )
                    )
                }
            }
        }
    }

    companion object{
        private const val MAX_RENEW_RETRY = 3
    }

    /**
     * Shared by every getSubscriptionPans call, whatever the circleId. It is reset to 0 on
     * success, or when the error is finally reported.
     */
    private var renewSubscriptionRetry: Int = 0

    fun getSubscriptionPans(circleId: String) {
        // Runs on viewModelScope's default dispatcher, not IO. Loading goes to uiState, while the
        // result goes to subscriptionPlans.
        viewModelScope.launch {
            _subUiState.emit(SubsInfoUIState.Loading)
            when (val result = subscriptionRenewalUseCase.execute(circleId)) {
                is OperationResult.Success -> {
                    renewSubscriptionRetry = 0
                    val subscriptions = mutableListOf<CircleSubscriptionData>()
                    // Only the first rubyCircles entry is read. If there are no plans,
                    // subscriptions stays empty and is still emitted as Success.
                    val subscriptionPlans = result.data?.data?.rubyCircles?.firstOrNull()?.subscriptionPlans
                    subscriptionPlans?.forEach {
                        subscriptions.add(
                            CircleSubscriptionData(
                                id = it.id,
                                stripeProductPriceId = it.stripeProductPriceId,
                                interval = it.interval,
                                price = it.price,
                                currency = it.currency
                            )
                        )
                    }
                    _subscriptionPlans.emit(SubscriptionPlansUIStates.Success(subscriptions))
                }
                is OperationResult.Error -> {
                    // Retry the request until the limit is reached, then report the error
                    if(renewSubscriptionRetry >= MAX_RENEW_RETRY){
                        renewSubscriptionRetry = 0
                        _subscriptionPlans.emit(SubscriptionPlansUIStates.Error(result.message ?: ""))
                    } else {
                        // Each retry launches a new coroutine and emits Loading again. For
                        // example, failures raise the counter 0→1→2→3; the fourth failure sees 3,
                        // resets the counter and emits Error, so up to four requests are made.
                        renewSubscriptionRetry++
                        getSubscriptionPans(circleId)
                    }
                }
            }
        }
    }
}
