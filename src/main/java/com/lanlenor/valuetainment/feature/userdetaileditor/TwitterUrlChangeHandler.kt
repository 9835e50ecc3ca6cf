package com.lanlenor.valuetainment.feature.userdetaileditor

import android.util.Patterns
import androidx.compose.runtime.MutableState

private class TwitterUrlChangeHandler(
    private val isValidTwitterUrl: MutableState<Boolean>,
    private val twitterUrl: MutableState<String>
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Empty is valid. Otherwise the text must match a web URL and contain "x.com" somewhere,
        // checked on the lowercased text.
        val isValid = url.isEmpty() ||
            (Patterns.WEB_URL.matcher(url.lowercase()).matches() && url.lowercase().contains("x.com"))
        isValidTwitterUrl.value = isValid
        twitterUrl.value = url.lowercase()
    }
}
