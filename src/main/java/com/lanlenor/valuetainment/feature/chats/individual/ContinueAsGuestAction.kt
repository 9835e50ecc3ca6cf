/*
 * Turns a no-argument call into the activity view model's continueAsGuestTapped event.
 */
package com.lanlenor.valuetainment.feature.chats.individual

internal class ContinueAsGuestAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.continueAsGuestTapped()
    }
}
