/*
 * Function object that writes each Boolean it receives into the held GuestCheckoutViewModel's
 * isVideoAnswerSelected, so the model keeps the latest selection.
 */
package com.lanlenor.valuetainment.core.navigation

import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel

class SetVideoAnswerSelectedAction(private val guestCheckoutViewModel: GuestCheckoutViewModel) :
    (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        guestCheckoutViewModel.isVideoAnswerSelected = isSelected
    }
}
