/*
 * Holds the state for editing an expert's text-answer, video-answer and video-call prices using
 * Orbit MVI. Each price is checked against min/max rates loaded when the container is created, and
 * saving sends all three prices to the profile repository. The loads and the save run in IO
 * coroutines launched in viewModelScope, which reduce the shared state and post side effects once
 * they finish. Until the limits arrive, each check falls back to the range 1 to Int.MAX_VALUE.
 */
package com.lanlenor.valuetainment.feature.prices

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.ExpertRatesUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class ExpertPricesViewModel constructor(
    private val userDataUseCase: UserDataUseCase,
    private val expertRatesUseCase: ExpertRatesUseCase,
    private val profileRepository: ProfileRepository
) : ViewModel(), ExpertPricesContract.ViewModel {

    /**
     * Both loads are started one after the other but run at the same time, so the user data and
     * the limits may reach the state in either order.
     */
    override val container = container<ExpertPricesContract.State, ExpertPricesContract.SideEffect>(
        initialState = ExpertPricesContract.State(),
        onCreate = {
            loadUserData()
            getExpertRates()
        }
    )

    /**
     * The prices are stored without validation, so the isValid flags keep whatever values they
     * already had.
     */
    fun setInitialPrices(textAnsPrice: Int, videoAnsPrice: Int, callPrice: Int) = intent {
        reduce {
            state.copy(
                textAnsPrice = textAnsPrice,
                videoAnsPrice = videoAnsPrice,
                videoCallPrice = callPrice
            )
        }
    }

    fun validateTextAnswerPrice(price: Int) = intent {
        // A missing limit, because the rates are not loaded yet or failed to load, falls back to 1
        // or Int.MAX_VALUE. Both bounds are inclusive: with limits 10 and 500, a price of 0 is
        // invalid, while 10 and 500 are valid. The price is stored even when it is invalid.
        val minAmount = state.expertMinMaxRates?.minTextRate ?: 1
        val maxAmount = state.expertMinMaxRates?.maxTextRate ?: Int.MAX_VALUE
        val isValidPrice = minAmount <= price && price <= maxAmount
        reduce {
            state.copy(
                textAnsPrice = price,
                isValidTextPrice = isValidPrice
            )
        }
    }

    /**
     * This uses the same inclusive check as the text price, but against the call limits.
     */
    fun validateVideoCallPrice(price: Int) = intent {
        val minAmount = state.expertMinMaxRates?.minCallRate ?: 1
        val maxAmount = state.expertMinMaxRates?.maxCallRate ?: Int.MAX_VALUE
        val isValidPrice = minAmount <= price && price <= maxAmount
        reduce {
            state.copy(
                videoCallPrice = price,
                isValidCallPrice = isValidPrice
            )
        }
    }

    /**
     * This uses the same inclusive check as the text price, but against the video limits.
     */
    fun validateVideoAnswerPrice(price: Int) = intent {
        val minAmount = state.expertMinMaxRates?.minVideoRate ?: 1
        val maxAmount = state.expertMinMaxRates?.maxVideoRate ?: Int.MAX_VALUE
        val isValidPrice = minAmount <= price && price <= maxAmount
        reduce {
            state.copy(
                videoAnsPrice = price,
                isValidVideoPrice = isValidPrice
            )
        }
    }

    fun saveBtnClick() = intent {
        reduce { state.copy(isSaveLoading = true) }
        // The intent returns while the request runs. The prices are read from the state at the
        // moment the repository call is built, so edits made after the tap but before that point
        // are included.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.updateRates(
                state.textAnsPrice,
                state.videoAnsPrice,
                state.videoCallPrice
            )) {
                is OperationResult.Success -> {
                    Firebase.analytics.logEvent(
                        "UpdatePriceSuccess",
                        bundleOf("RESULT_SUCCESS" to true)
                    )
                    reduce { state.copy(isSaveLoading = false) }
                    postSideEffect(ExpertPricesContract.SideEffect.SuccessUpdateRates)
                }
                is OperationResult.Error -> {
                    Firebase.analytics.logEvent(
                        "UpdatePriceError",
                        bundleOf("RESULT_SUCCESS" to false)
                    )
                    // The response code and the message are logged as two separate lines under the
                    // same label.
                    Firebase.crashlytics.log("UpdatePriceFailed ResponseCode: ${result.code}")
                    Firebase.crashlytics.log("UpdatePriceFailed ResponseCode: ${result.message}")
                    Firebase.crashlytics.recordException(
                        Throwable(result.message + " \n" + result.code)
                    )
                    // Here the error effect is posted before the loading flag is cleared, whereas
                    // on success the flag is cleared first.
                    postSideEffect(ExpertPricesContract.SideEffect.ErrorSaveRates(result.message))
                    reduce { state.copy(isSaveLoading = false) }
                }
            }
        }
    }

    private fun getExpertRates() = intent {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = expertRatesUseCase.execute()) {
                is OperationResult.Error -> {
                    postSideEffect(
                        ExpertPricesContract.SideEffect.ErrorExpertRates(response.message)
                    )
                    // On failure expertMinMaxRates stays null, so every check keeps using the 1 to
                    // Int.MAX_VALUE fallback.
                    reduce { state.copy(isMinMaxLoading = false) }
                }
                is OperationResult.Success -> {
                    reduce {
                        state.copy(
                            isMinMaxLoading = false,
                            expertMinMaxRates = response.data
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the arguments are stored; the three price fields and their validity flags are not
     * changed.
     */
    fun saveCurrentRates(userEntity: ExpertPricesArgs) = intent {
        reduce { state.copy(expertPricesArgs = userEntity) }
    }

    private fun loadUserData() = intent {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = userDataUseCase.execute()) {
                // Errors while loading the user data are ignored
                is OperationResult.Error -> {}
                is OperationResult.Success -> {
                    // If any link in the nullable chain is null, expertEntity becomes null and
                    // replaces any earlier value.
                    reduce {
                        state.copy(
                            expertEntity = response.data?.data?.user?.expert
                        )
                    }
                }
            }
        }
    }
}
