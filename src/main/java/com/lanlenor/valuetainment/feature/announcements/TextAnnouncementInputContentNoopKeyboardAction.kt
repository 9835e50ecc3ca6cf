/*
 * Keyboard action callback with an empty body, so the key press does nothing.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.text.KeyboardActionScope

object TextAnnouncementInputContentNoopKeyboardAction : (KeyboardActionScope) -> Unit {

    override fun invoke(p1: KeyboardActionScope) {}
}
