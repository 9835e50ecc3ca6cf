package com.lanlenor.valuetainment.feature.chats.individual

import android.content.Context

import com.lanlenor.valuetainment.feature.guestcheckout.GCIndividualId

/**
 * Callers must pass a Success result, because any other GCIndividualId makes the cast below throw
 * ClassCastException.
 */
private fun IndividualChatActivity.submitGuestCheckoutMessage(
    result: GCIndividualId,
    context: Context,
) {
    // Reads the message content from sendData, which the Send intent stores before the payment
    // sheet opens.
    gcViewModel.submitGCMessage(
        messageType = sendData.answerType,
        expertId = getArgs()?.expertId ?: "",
        message = sendData.message,
        paymentMethodId = currentPaymentMethod?.id.toString(),
        videoPath = "",
        individualId = (result as GCIndividualId.Success).individualId,
        context = context,
    )
}
