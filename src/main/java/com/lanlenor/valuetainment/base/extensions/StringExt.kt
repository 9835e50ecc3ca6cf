/*
 * Null-safe string helpers: one makes a country code start with a plus, the other wraps a subject
 * in fixed calendar-event text.
 */
package com.lanlenor.valuetainment.base.extensions

fun String?.countryCodeWithPlus(): String {
    return when {
        // Null or whitespace-only input gives an empty string, not a lone plus.
        this.isNullOrBlank() -> ""
        this.startsWith("+") -> this
        else -> "+$this"
    }
}

fun String?.getCalendarDescription(): String {
    if (this == null) return ""

    return """
    Subject: $this
    
    Location: Minnect app 

    Your call will take place in the Minnect app.

    Open the app a few minutes before the call is scheduled to start. Make sure you have good internet connection and are in a quiet location.
    """.trimIndent()
}
