/*
 * Validates and stores Instagram URL edits, saving the text lowercased even when it is invalid.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import android.util.Patterns
import androidx.compose.runtime.MutableState

private class InstagramUrlChangeHandler(
    private val isValidIgUrl: MutableState<Boolean>,
    private val instagramUrl: MutableState<String>
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Empty is valid; otherwise it must match a web URL and contain "instagram.com" exactly as
        // typed.
        val isValid = url.isEmpty() ||
            (Patterns.WEB_URL.matcher(url).matches() && url.contains("instagram.com"))
        isValidIgUrl.value = isValid
        instagramUrl.value = url.lowercase()
    }
}
