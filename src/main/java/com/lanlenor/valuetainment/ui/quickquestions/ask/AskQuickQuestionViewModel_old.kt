/*
 * Holds LiveData state for asking a quick question. runValidations checks the question and
 * description to drive the submit button, postQuickQuestion sends the request and publishes a
 * success flag, and getMyPaymentMethods publishes the first saved credit card. Both calls run on
 * Dispatchers.IO through launchWithHandler and report back with postValue. They do not depend on
 * each other and can be called in any order.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionResponse
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse
import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import kotlinx.coroutines.Dispatchers

class AskQuickQuestionViewModel_old(
    private val askQuickQuestionUseCase: QuickQuestionsUseCase,
    private val paymentMethodsUseCase: PaymentMethodsUseCase
) : ViewModel() {

    /**
     * Holds the emptyField result for the question text; FormValidator.allGood reads it together
     * with _postQuickQuestion.
     */
    private val _quickQuestionTitle = MutableLiveData<String>()
    private val _postQuickQuestion = MutableLiveData<String>()

    private val _quickQuestionResponse = MutableLiveData<Boolean>()
    val quickQuestionResponse: LiveData<Boolean> = _quickQuestionResponse

    private val _buttonEnabled = MutableLiveData<Boolean>()
    val buttonEnabled: LiveData<Boolean> = _buttonEnabled

    private val _categorySelected = MutableLiveData<String>()
    private val _firstPaymentMethod = MutableLiveData<CreditCardEntity>()
    val firstPaymentMethod: LiveData<CreditCardEntity> = _firstPaymentMethod

    /**
     * It sets values directly with .value, so it must be called on the main thread, for example
     * from a text-change listener.
     */
    fun runValidations(askQuickQuestionRequest: AskQuickQuestionRequest) {
        _quickQuestionTitle.value = FormValidator.emptyField(
            askQuickQuestionRequest.question
        )
        _postQuickQuestion.value = FormValidator.emptyField(
            askQuickQuestionRequest.description
        )
        // Both checks are handed to FormValidator.allGood as one list, so the button state
        // reflects the question and the description together.
        val isValid = arrayListOf(_quickQuestionTitle, _postQuickQuestion)
        _buttonEnabled.value = FormValidator.allGood(isValid)
    }

    fun postQuickQuestion(askQuickQuestionRequest: AskQuickQuestionRequest) {
        // Results are published with postValue because this block runs on an IO thread, where
        // setting .value directly is not allowed.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            askQuickQuestionUseCase.execute(askQuickQuestionRequest)
                .let { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            // A safe cast is used, so data of any other type becomes null and is
                            // reported as false instead of throwing.
                            val response = result.data as? AskQuickQuestionResponse
                            // The result is true only when the response status is exactly
                            // "success". Any other status, or a missing response, posts false.
                            _quickQuestionResponse.postValue(response?.status == "success")
                        }
                        is OperationResult.Error -> {
                            _quickQuestionResponse.postValue(false)
                        }
                    }
                }
        }
    }

    /**
     * Observers get the first card or null. Null means a failed call, a non-success status, or an
     * empty card list.
     */
    fun getMyPaymentMethods() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            paymentMethodsUseCase.execute()
                .let { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            val payment = result.data as? PaymentMethodsResponse
                            // The isNotEmpty check protects the [0] index. Without it, an empty
                            // list would throw instead of posting null.
                            if (payment != null && payment.status == OperationResultType.SUCCESS.type && payment.data.creditCards.isNotEmpty()) {
                                _firstPaymentMethod.postValue(payment.data.creditCards[0])
                            } else {
                                _firstPaymentMethod.postValue(null)
                            }
                        }
                        is OperationResult.Error -> {
                            // An error is reported the same way as having no cards, so observers
                            // cannot tell the two cases apart.
                            _firstPaymentMethod.postValue(null)
                        }
                    }
                }
        }
    }
}
