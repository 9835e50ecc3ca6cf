/*
 * Announcement callback over text and recipient ids that ignores both arguments.
 */
package com.lanlenor.valuetainment.feature.announcements

internal object TextAnnouncementInputScreenNoopAnnouncement : (String, List<String>) -> Unit {
    override fun invoke(p1: String, p2: List<String>) {}
}
