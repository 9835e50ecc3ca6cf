/*
 * Ignores its boolean and prints a close-click message to standard output.
 */
package com.lanlenor.valuetainment.feature.announcements

private object RecipientsScreenPreviewCloseCallback : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        println("Close button clicked")
    }
}
