/*
 * Change handler that writes a new string into the shared text state only when it is short enough.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.runtime.MutableState

private class GuestCheckoutQuestionContentTextLimit(
    private val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // At most 1000 characters are accepted; a 1001-character value is dropped whole and the
        // old text stays.
        if (value.length <= 1000) {
            text.value = value
        }
    }
}
