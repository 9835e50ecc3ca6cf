/*
 * Converts a Stripe PaymentMethod into a CreditCardEntity through a companion function, so callers
 * need no mapper instance.
 */
package com.lanlenor.valuetainment.ui.stripe.utils

import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.stripe.android.model.PaymentMethod

import java.util.Locale

class CreditCardMapper {
    companion object {
        /**
         * Each !! throws NullPointerException when the id, card, brand or last4 is absent; a last4
         * of "0042" is passed as 42.
         */
        fun mapCreditCardFromStripe(card: PaymentMethod): CreditCardEntity =
            CreditCardEntity(
                card.id!!,
                card.card?.brand?.name!!.substring(0).lowercase(Locale.ROOT),
                card.card?.last4?.toInt()!!,
                card.card!!.brand,
            )
    }
}
