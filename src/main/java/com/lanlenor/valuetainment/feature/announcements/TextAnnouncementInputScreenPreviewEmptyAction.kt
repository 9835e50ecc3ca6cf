/*
 * Parameterless callback with an empty body, for preview code that needs a no-op action.
 */
package com.lanlenor.valuetainment.feature.announcements

internal object TextAnnouncementInputScreenPreviewEmptyAction : () -> Unit {
    override fun invoke() {}
}
