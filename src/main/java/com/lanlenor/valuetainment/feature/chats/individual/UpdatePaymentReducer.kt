/*
 * Resets the chat screen to an Empty state carrying the follow-up discount flag, the text and
 * video totals and the payment method, all fixed when the reducer is built.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class UpdatePaymentReducer(
    private val hasFollowUpDiscount: Boolean,
    private val textTotalPrice: Int,
    private val videoTotalPrice: Int,
    private val currentPaymentMethod: CreditCardEntity?,
) : (
    SimpleContext<
        IndividualChatContract.State,
        >,
) -> (
    IndividualChatContract.State
) {
    override fun invoke(
        context: SimpleContext<IndividualChatContract.State>
    ): IndividualChatContract.State {
        // The incoming state is ignored; the two totals and the flag are passed through unchanged,
        // and Empty fields not named here take their declared defaults.
        return IndividualChatContract.State.Empty(
            hasDiscount = hasFollowUpDiscount,
            totalTextRate = textTotalPrice,
            totalVideoRate = videoTotalPrice,
            paymentMethod = currentPaymentMethod,
        )
    }
}
