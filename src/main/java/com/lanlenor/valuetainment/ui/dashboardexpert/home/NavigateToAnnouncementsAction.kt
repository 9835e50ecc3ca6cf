/*
 * Wraps a call to the fragment's navigateToAnnouncements as a no-argument function. The bundle,
 * open flag, timestamp, recipients flag and locked message are fixed at construction, so the
 * navigation can run later with those values.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import android.os.Bundle

class NavigateToAnnouncementsAction(
    private val fragment: HomeExpertFragment,
    private val bundle: Bundle,
    private val isOpen: Boolean,
    private val timestamp: String,
    private val hasRecipients: Boolean,
    private val lockedMessage: String
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToAnnouncements(
            bundle = bundle,
            isOpen = isOpen,
            timeStamp = timestamp,
            hasRecipients = hasRecipients,
            lockedMessage = lockedMessage
        )
    }
}
