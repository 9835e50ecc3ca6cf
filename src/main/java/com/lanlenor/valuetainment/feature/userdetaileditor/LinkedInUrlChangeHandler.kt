/*
 * Validates and stores LinkedIn URL edits, saving the text lowercased even when it is invalid.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import android.util.Patterns
import androidx.compose.runtime.MutableState

private class LinkedInUrlChangeHandler(
    private val isValidLinkedInUrl: MutableState<Boolean>,
    private val linkedInUrl: MutableState<String>
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Empty is valid; otherwise it must match a web URL and contain "linkedin.com" exactly as
        // typed.
        val isValid = url.isEmpty() ||
            (Patterns.WEB_URL.matcher(url).matches() && (url.contains("linkedin.com")))
        isValidLinkedInUrl.value = isValid
        linkedInUrl.value = url.lowercase()
    }
}
