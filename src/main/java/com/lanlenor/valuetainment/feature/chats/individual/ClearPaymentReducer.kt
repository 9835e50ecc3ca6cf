/*
 * Resets the chat screen's state to Empty, keeping only the payment method given at construction;
 * its function shape lets Orbit's reduce run it directly.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ClearPaymentReducer(
    private val currentPaymentMethod: CreditCardEntity?,
) : (
    SimpleContext<IndividualChatContract.State>,
) -> IndividualChatContract.State {

    override fun invoke(
        context: SimpleContext<IndividualChatContract.State>
    ): IndividualChatContract.State {
        // The context is unused, so any earlier state, such as Details, is replaced, and every
        // Empty field not named here takes its declared default.
        return IndividualChatContract.State.Empty(
            paymentMethod = currentPaymentMethod
        )
    }
}
