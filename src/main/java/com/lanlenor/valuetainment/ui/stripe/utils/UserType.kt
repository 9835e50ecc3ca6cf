/*
 * Configures the Stripe account-linking screen for the kind of user. Each UserType subclass fills
 * the same binding's title, image, skip text colour, info text and button label with its own
 * resources, then wires the button to the caller's callback. The caller picks Expert or Individual
 * and calls setupView on an already inflated binding.
 */
package com.lanlenor.valuetainment.ui.stripe.utils

import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.databinding.ActivityLinkStripeAccountBinding

/**
 * Sealed, so a when over UserType needs only the Expert and Individual branches to be exhaustive.
 */
sealed class UserType {

    abstract fun setupView(
        binding: ActivityLinkStripeAccountBinding,
        buttonListener: () -> Unit,
    )

    class Expert : UserType() {
        override fun setupView(
            binding: ActivityLinkStripeAccountBinding,
            buttonListener: () -> Unit
        ) {
            with(binding) {
                val context = this.root.context

                textViewPaymentMethod.text = context.getString(R.string.my_account)
                Glide.with(context)
                    .load(R.drawable.img_link_bank_account)
                    .into(imageViewPaymentMethod)
                textViewSkip.setTextColor(root.resources.getColor(R.color.red))
                btnStripeFlow.text = context.getString(R.string.link_bank_account)
                // Expert info text goes through htmlText, so its string resource can carry markup,
                // while Individual sets plain text.
                textViewUserAccountInfo.htmlText(
                    context.getString(R.string.link_card_info_text_expert)
                )
                // The lambda calls buttonListener at click time, so the caller decides what the
                // button starts.
                btnStripeFlow.setOnClickListener { buttonListener() }
            }
        }
    }

    class Individual : UserType() {
        override fun setupView(
            binding: ActivityLinkStripeAccountBinding,
            buttonListener: () -> Unit
        ) {
            with(binding) {
                val context = this.root.context
                textViewPaymentMethod.text = context.getString(R.string.payment_method)
                Glide.with(context)
                    .load(R.drawable.img_payment_method)
                    .into(imageViewPaymentMethod)
                textViewSkip.setTextColor(root.resources.getColor(R.color.gray))
                textViewUserAccountInfo.text = root.context.getString(R.string.link_card_info_text)
                btnStripeFlow.text = context.getString(R.string.link_my_card)
                btnStripeFlow.setOnClickListener { buttonListener() }
            }
        }
    }
}
