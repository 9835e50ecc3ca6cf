/*
 * Wraps a dismissal callback as a no-argument function object that calls it unchanged.
 */
package com.lanlenor.valuetainment.feature.announcements

internal class MyAnnouncementsDismissAction(
        private val dismissFragment: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            dismissFragment()
        }
    }
