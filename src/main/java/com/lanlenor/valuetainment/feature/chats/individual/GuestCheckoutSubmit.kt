/*
 * Submits the pending chat message through the guest checkout view model by combining the
 * activity's stored sendData, expert id and payment method with the individual id from guest
 * checkout.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import android.content.Context

import com.lanlenor.valuetainment.feature.guestcheckout.GCIndividualId

internal fun IndividualChatActivity.submitGuestCheckoutMessage(
    result: GCIndividualId,
    context: Context,
) {
    // A missing expert id or payment method becomes an empty string. result must be a
    // GCIndividualId.Success, or the cast throws ClassCastException.
    gcViewModel.submitGCMessage(
        answerType = sendData.answerType,
        expertId = getArgs()?.expertId ?: "",
        message = sendData.message,
        paymentId = currentPaymentMethod?.id?.toString() ?: "",
        discountId = "",
        individualId = (result as GCIndividualId.Success).individualId,
        context = context,
    )
}
