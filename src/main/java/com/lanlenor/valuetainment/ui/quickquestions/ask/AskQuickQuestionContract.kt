/*
 * Describes an Orbit MVI screen for asking an expert a question: user actions arrive as Intent
 * values through onEventDispatcher, state lives in one UiState, and one-off events leave as
 * SideEffects.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.AnswerRate
import org.orbitmvi.orbit.ContainerHost

interface AskQuickQuestionContract {
    interface AskQuickQuestionViewModel :
        ContainerHost<UiState, SideEffect> {
        fun onEventDispatcher(intent: Intent)
        /**
         * The expert and the card arrive through these methods instead of as Intent values, and
         * both accept null.
         */
        fun setExpert(expert: ExpertEntity?)
        fun updatePayment(payment: CreditCardEntity?)
    }

    /**
     * The defaults describe an empty form: blank text, AnswerRate.NONE, no card, submit disabled
     * and not loading.
     */
    data class UiState(
        val expert: ExpertEntity? = null,
        val title: String = "",
        val description: String = "",
        val answerRate: AnswerRate = AnswerRate.NONE,
        val payment: CreditCardEntity? = null,
        val isEnabledSubmit: Boolean = false,
        val isLoading: Boolean = false
    )

    sealed interface Intent {
        object Back : Intent
        object Submit : Intent
        object AddPayment : Intent
        object ChangePayment : Intent
        class UpdateTitle(val text: String) : Intent
        class UpdateDescription(val text: String) : Intent
        class SelectRate(val answerRate: AnswerRate) : Intent
    }

    sealed interface SideEffect {
        object Success : SideEffect
        object Category : SideEffect
        object AddPayment : SideEffect
        object ShowConfirmationDialog : SideEffect
        object Back : SideEffect
        /**
         * Carries the card currently held, which may be null.
         */
        class Payment(val current: CreditCardEntity?) : SideEffect
        class Error(val message: String) : SideEffect
    }
}
