/*
 * Parameterless callback with an empty body, for when no action is wanted.
 */
package com.lanlenor.valuetainment.feature.announcements

internal object TextAnnouncementInputScreenEmptyAction : () -> Unit {
    override fun invoke() {}
}
