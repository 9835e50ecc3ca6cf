/*
 * Opens a tapped link: mailto links go to an email client, and everything else goes to an in-app
 * web view.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context

import com.lanlenor.valuetainment.base.Utils

class OpenLink(private val context: Context) : (String) -> Unit {
    override operator fun invoke(url: String) {
        when {
            url.startsWith("mailto:") -> {
                // Skips the seven characters of the prefix, keeping only what follows the colon.
                val email = url.substring(7)
                Utils.openEmailClient(email, context)
            }
            else -> {
                Utils.openWebViewUrl(url, "", context)
            }
        }
    }
}
