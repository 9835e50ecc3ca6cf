/*
 * Handles edits to the zip code text. It stores the text and, for non-empty text, starts a search
 * one second later. It sets enabled to whether the text is non-empty.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class GeoSearchZipCodeChange(
    val zipCode: MutableState<String>,
    val scope: CoroutineScope,
    val locationSearchTerm: (String) -> Unit,
    val enabled: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        zipCode.value = text
        if (!text.isEmpty()) {
            scope.launch {
                // Searches with the current text after a one second wait
                delay(1000)

                // The search reads zipCode when the wait ends, not the typed argument. Earlier
                // waits are never cancelled, so typing "a" then "b" within one second runs two
                // searches, both for "ab".
                locationSearchTerm(zipCode.value)
            }
        }

        // Empty text clears enabled and starts no search.
        enabled.value = text.isNotEmpty()
    }
}
