/*
 * Ignores the given id list and prints a next-click message.
 */
package com.lanlenor.valuetainment.feature.announcements

private object RecipientsScreenPreviewNextCallback : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
        println("Next button clicked")
    }
}
