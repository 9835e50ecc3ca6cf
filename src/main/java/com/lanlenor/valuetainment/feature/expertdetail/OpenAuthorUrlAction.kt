/*
 * Binds a URL into a no-argument callback that hands it to openAuthorUrl.
 */
package com.lanlenor.valuetainment.feature.expertdetail

@Suppress("FunctionName")
internal fun OpenAuthorUrlAction(
    openAuthorUrl: (String) -> Unit,
    url: String
) = fun() {
    openAuthorUrl(url)
}
