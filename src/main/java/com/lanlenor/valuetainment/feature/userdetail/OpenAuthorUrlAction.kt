/*
 * Captures a URL so that a no-argument click passes it to the given callback.
 */
package com.lanlenor.valuetainment.feature.userdetail

internal class OpenAuthorUrlAction(
    private val openAuthorUrl: (String) -> Unit,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        openAuthorUrl(url)
    }
}
