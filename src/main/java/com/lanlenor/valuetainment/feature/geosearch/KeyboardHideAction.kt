/*
 * Hides the software keyboard when a keyboard action fires; the scope argument is ignored.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        // A null controller turns this into a no-op.
        keyboardController?.hide()
    }
}
