/*
 * Keyboard action that hides the software keyboard when triggered; with a null controller it does
 * nothing.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class GeoSearchHideKeyboardAction(
    val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
