/*
 * Validates and stores website URL edits: empty text, or any text matching a web URL, is valid;
 * the stored text is lowercased.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import android.util.Patterns
import androidx.compose.runtime.MutableState

private class WebsiteUrlChangeHandler(
    private val isValidWebUrl: MutableState<Boolean>,
    private val websiteUrl: MutableState<String>
) : (String) -> Unit {
    override fun invoke(url: String) {
        isValidWebUrl.value = url.isEmpty() || Patterns.WEB_URL.matcher(url).matches()
        websiteUrl.value = url.lowercase()
    }
}
