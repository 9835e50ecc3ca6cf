/*
 * View model behind a form for asking an expert a quick question, holding an Orbit container whose
 * UiState tracks the expert, title, description, answer rate, card, loading flag and submit flag.
 * Each mutator reduces state inside an intent and then calls updateSubmitState to recompute
 * whether submission is allowed. Construction starts loading saved payment methods and preselects
 * the first card. postQuickQuestion builds a request from state, marks loading, runs the use case
 * on the IO dispatcher and reports the outcome as side effects.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionRequest
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract.Intent
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract.SideEffect
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract.UiState
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.AnswerRate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class AskQuickQuestionViewModel(
    private val askQuickQuestionUseCase: QuickQuestionsUseCase,
    private val paymentMethodsUseCase: PaymentMethodsUseCase
) : ViewModel(), AskQuickQuestionContract.AskQuickQuestionViewModel {

    override val container: Container<UiState, SideEffect> = container(UiState())

    /**
     * Set by the SelectRate intent from the expert's text or video rate, or 0 when the expert or
     * rate is missing; it is a plain field, not part of UiState.
     */
    var totalPayment = 0

    /**
     * Compose mirror of state.title for the text field; only updateTitle writes it, so
     * Intent.UpdateTitle changes state without touching this field.
     */
    var title by mutableStateOf("")
        private set

    var description by mutableStateOf("")
        private set

    fun postQuickQuestion() {
        intent {
            val request = AskQuickQuestionRequest(
                expert_id = state.expert?.id.toString(),
                question = state.title.trim(),
                description = state.description.trim(),
                answer_type = if (state.answerRate == AnswerRate.TEXT) "text" else "video",
                stripe_payment_method_id = state.payment?.id
            )
            // Loading is set before updateSubmitState because isReady requires !isLoading, so the
            // submit flag drops while the request is in flight.
            reduce { state.copy(isLoading = true) }
            updateSubmitState()
            viewModelScope.launch(Dispatchers.IO) {
                val result = askQuickQuestionUseCase.execute(request)
                // The result is handled in a fresh intent so state reads and reduces go through
                // the container again.
                intent {
                    reduce { state.copy(isLoading = false) }
                    updateSubmitState()
                    if (result is OperationResult.Success) {
                        // A Success whose body status is not "success" is still reported as an
                        // error with the result's message.
                        if (result.data?.status == "success") {
                            postSideEffect(SideEffect.Success)
                        } else {
                            postSideEffect(SideEffect.Error(result.message.toString()))
                        }
                    } else if (result is OperationResult.Error) {
                        postSideEffect(SideEffect.Error(result.message.toString()))
                    }
                }
            }
        }
    }

    private fun loadMyPaymentMethods() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = paymentMethodsUseCase.execute()
            intent {
                if (result is OperationResult.Success) {
                    // Only the first card is chosen: with two saved cards, index 0 becomes the
                    // payment; a non-success status or an empty list clears it.
                    if (result.data?.status == OperationResultType.SUCCESS.type && result.data!!.data.creditCards.isNotEmpty()) {
                        reduce { state.copy(payment = result.data!!.data.creditCards[0]) }
                    } else {
                        reduce { state.copy(payment = null) }
                    }
                } else if (result is OperationResult.Error) {
                    reduce { state.copy(payment = null) }
                }
                // Runs after every branch so the submit flag reflects the new payment.
                updateSubmitState()
            }
        }
    }

    override fun setExpert(expert: ExpertEntity?) {
        intent {
            reduce { state.copy(expert = expert) }
            updateSubmitState()
        }
    }

    override fun updatePayment(payment: CreditCardEntity?) {
        intent {
            reduce { state.copy(payment = payment) }
            updateSubmitState()
        }
    }

    private fun updateSubmitState() {
        // Title and description are checked untrimmed, so whitespace-only text counts as filled
        // even though the request trims it.
        intent {
            val isReady = state.title.isNotEmpty()
                    && state.description.isNotEmpty()
                    && state.answerRate != AnswerRate.NONE
                    && state.payment != null
                    && !state.isLoading

            // Reduces only when the flag actually changes, avoiding redundant state emissions.
            if (state.isEnabledSubmit != isReady) {
                reduce { state.copy(isEnabledSubmit = isReady) }
            }
        }
    }

    fun updateTitle(newTitle: String) {
        title = newTitle
        intent {
            reduce { state.copy(title = newTitle) }
            updateSubmitState()
        }
    }

    fun updateDescription(newDescription: String) {
        description = newDescription
        intent {
            reduce { state.copy(description = newDescription) }
            updateSubmitState()
        }
    }

    override fun onEventDispatcher(intent: Intent) {
        intent {
            updateSubmitState()
            when (intent) {
                is Intent.UpdateTitle -> {
                    reduce { state.copy(title = intent.text) }
                }
                is Intent.UpdateDescription -> {
                    reduce { state.copy(description = intent.text) }
                }
                is Intent.Back -> postSideEffect(SideEffect.Back)
                is Intent.Submit -> {
                    // Submit only opens a confirmation dialog when the stored flag allows it; the
                    // request itself is sent only by postQuickQuestion.
                    if (state.isEnabledSubmit) postSideEffect(SideEffect.ShowConfirmationDialog)
                }
                is Intent.SelectRate -> {
                    reduce {
                        // Example: choosing TEXT for an expert whose textAnswerRate is 20 sets
                        // totalPayment to 20; with no expert it becomes 0.
                        totalPayment = if (intent.answerRate == AnswerRate.TEXT) state.expert?.textAnswerRate ?: 0 else state.expert?.videoAnswerRate ?: 0
                        state.copy(answerRate = intent.answerRate)
                    }
                }
                is Intent.ChangePayment -> {
                    // Passes the current card, possibly null, so the screen can offer a change.
                    postSideEffect(SideEffect.Payment(state.payment))
                }
                is Intent.AddPayment -> {
                    postSideEffect(SideEffect.AddPayment)
                }
            }
        }
    }

    init {
        // Payment loading starts at construction so a card can be preselected before the user
        // submits.
        loadMyPaymentMethods()
    }
}
