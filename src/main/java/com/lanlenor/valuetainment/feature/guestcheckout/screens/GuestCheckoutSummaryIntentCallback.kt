/*
 * Callback that accepts an IndividualChatContract.Intent and ignores it, returning without effect.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract

private object GuestCheckoutSummaryIntentCallback : (IndividualChatContract.Intent) -> Unit {
    override fun invoke(it: IndividualChatContract.Intent) {}
}
