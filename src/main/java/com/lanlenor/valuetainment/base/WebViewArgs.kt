/*
 * Title and URL for WebViewActivity, sent to it as JSON.
 */
package com.lanlenor.valuetainment.base

data class WebViewArgs(
    val title: String?,
    val url: String?,
)
