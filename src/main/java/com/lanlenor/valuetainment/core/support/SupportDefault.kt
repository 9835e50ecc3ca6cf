/*
 * Builds a plain-text support message from the default locale, the system time zone and the device
 * build fields, followed by a fixed app version block.
 */
package com.lanlenor.valuetainment.core.support

import android.os.Build
import java.time.ZoneId
import java.util.Locale

object SupportDefault {
    fun supportBody(): String {
        val locale = Locale.getDefault()
        val timeZone = ZoneId.systemDefault()
        val language = locale.displayName

        val vendor = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL
        val osVersion = android.os.Build.VERSION.SDK_INT

        // Locale prints its tag form such as en_US, while Language uses the readable display name;
        // the raw string keeps its indentation because no trimIndent is applied.
        val body = """
    Hi Brightway Support
    
    I am having trouble with: 
    
    Device Info:
    Vendor: $vendor
    Model: $model
    OS Version: $osVersion
    Locale: $locale
    Language: $language
    Time Zone: $timeZone
    
    App Info:
    App Version Code: 167
    App Version Name: v.2.8.6
    
    Sent from Android
    """
        return body
    }
}
