/*
 * Passes each received list of strings, unchanged, to the nextEvent callback given at
 * construction.
 */
package com.lanlenor.valuetainment.feature.announcements

internal class MyAnnouncementsUpdatedListForwarder(
        private val nextEvent: (List<String>) -> Unit,
    ) : (List<String>) -> Unit {
        override fun invoke(p1: List<String>) {
            nextEvent(p1)
        }
    }
