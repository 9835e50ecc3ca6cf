/*
 * Forwards a no-argument call to the activity's navigateToSingUp navigation.
 */
package com.lanlenor.valuetainment.feature.chats.individual

internal class NavigateToSingUpAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.navigateToSingUp()
    }
}
