/*
 * Declares the contract for an individual chat screen in Orbit MVI style: the intents the view
 * sends, the states it renders, and one-off side effects. The view passes each Intent to
 * ViewModel.onEventDispatcher. The ViewModel exposes State and SideEffect through its
 * ContainerHost container. Errors and back navigation also arrive on two separate flows.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.ContainerHost

interface IndividualChatContract {
    /**
     * Each user action is one variant; data objects carry no payload, while data classes carry the
     * ids, text or message they act on.
     */
    sealed interface Intent {
        data class Auth(val email: String, val token: String) : Intent

        data class Details(val id: String) : Intent

        data object RetryUpload : Intent

        data object CancelUpload : Intent

        data object Message : Intent

        data object VideoCall : Intent

        data object Payment : Intent

        data object Back : Intent

        data object Refresh : Intent

        data class LeaveReview(
            val lastIndividualMessageId: String,
        ) : Intent

        data object HideReview : Intent

        data class Send(
            val price: Long?,
            val message: String,
            val answerType: String,
        ) : Intent

        /**
         * Unlike Send, Submit also names the expert and a payment id, and its fields are all
         * non-null.
         */
        data class Submit(
            val message: String,
            val expertId: String,
            val answerType: String,
            val paymentId: String,
        ) : Intent

        data class UpdateMessageViewCount(
            val message: IndividualMessageState,
        ) : Intent

        data class UpdateAnnouncementViewCount(
            val message: IndividualMessageState,
        ) : Intent

        data class Play(
            val messageId: String,
            val url: String,
        ) : Intent
    }

    /**
     * Only Loading carries no data; Details and Empty both hold paymentMethod and requestFocus, so
     * a screen handling either must read them.
     */
    sealed interface State {
        data class Details(
            val chatEntity: ChatEntity,
            val paymentMethod: CreditCardEntity? = null,
            val requestFocus: Boolean = false,
        ) : State

        data class Empty(
            val hasDiscount: Boolean = false,
            val totalTextRate: Int = 0,
            val totalVideoRate: Int = 0,
            val paymentMethod: CreditCardEntity? = null,
            val requestFocus: Boolean = false,
        ) : State

        data object Loading : State
    }

    /**
     * Back navigation can arrive either on the back flow or as SideEffect.Back.
     */
    interface ViewModel : ContainerHost<State, SideEffect> {
        val errorMessage: Flow<UiText>
        val back: Flow<Unit>

        fun onEventDispatcher(intent: Intent)

        fun updatePayment(currentPaymentMethod: CreditCardEntity?)
    }

    /**
     * Side effects are one-time events sent through the container rather than kept in State.
     */
    sealed class SideEffect {
        data object Back : SideEffect()

        data object ShowMakePublicSuccess : SideEffect()

        data class ShowDiscountBottomSheet(
            val expertName: String,
            val discountPercent: Int,
            val expirationTime: String,
        ) : SideEffect()
    }
}
