/*
 * Keeps process-wide totals as Compose state, so composables reading them recompose on change, and
 * derives guest status from stored preferences.
 */
package com.lanlenor.valuetainment.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.lanlenor.valuetainment.base.prefs

object AppState {
    var expertsTotalCount by mutableIntStateOf(0)
    var featuredTotalCount by mutableIntStateOf(0)

    val isGuest: Boolean
        get() {
            val authToken: String? = prefs.getValueString("Authorization")

            // Read fresh on every access; a missing, empty or whitespace-only token means guest.
            return authToken.isNullOrBlank()
        }
}
