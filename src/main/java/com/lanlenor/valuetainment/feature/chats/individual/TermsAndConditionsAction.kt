/*
 * Forwards a no-argument call to the activity's termsAndConditionsEvent handler.
 */
package com.lanlenor.valuetainment.feature.chats.individual

internal class TermsAndConditionsAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.termsAndConditionsEvent()
    }
}
