/*
 * Announcement callback that takes text and an id list and ignores both.
 */
package com.lanlenor.valuetainment.feature.announcements

object TextAnnouncementInputContentNoopAnnouncement : (String, List<String>) -> Unit {
    override fun invoke(p1: String, p2:List<String>) {}
}
