/*
 * Forwards a no-argument call to the activity's policyEvent.
 */
package com.lanlenor.valuetainment.feature.chats.individual

internal class PolicyAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.policyEvent()
    }
}
