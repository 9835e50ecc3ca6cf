/*
 * Recipient-list callback with an empty body that discards any list it receives.
 */
package com.lanlenor.valuetainment.feature.announcements

object TextAnnouncementInputScreenNoopRecipients : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {}
}
