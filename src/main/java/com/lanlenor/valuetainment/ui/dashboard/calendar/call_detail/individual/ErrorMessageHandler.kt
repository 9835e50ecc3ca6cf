/*
 * Shows an error dialog on the fragment's root view, using a fixed text when the message is null.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

/**
 * Individual error message handler.
 */
class ErrorMessageHandler(
    private val fragment: CallDetailFragment
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        fragment.messageDialogError(fragment.binding.root, message ?: "Unknown error")
    }
}
