/*
 * Formats nullable numbers as display strings for hours or days, dollar amounts and view counts,
 * and converts between pixels, dp and sp. The unit conversions use the context's display density
 * or Compose's font scale. A null receiver yields a default string rather than an error.
 */
package com.lanlenor.valuetainment.base.extensions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.ceil

/**
 * Converts hour values to a human-readable day format.
 */
fun Int?.dayFormat(): String {
    if (this == null) return ""
    // Exactly 1 is checked before the 1..23 range so it gets the singular form. From 24 up,
    // integer division truncates, so 50 gives "2 days", and 0 falls through to "0 days".
    return when {
        this == 1 -> "$this hour"
        this in 1..23 -> "$this hours"
        this == 24 -> "1 day"
        else -> "${this / 24} days"
    }
}

/**
 * Formats an integer as a currency string (e.g., $100).
 */
fun Int?.currencyFormat(): String = String.format(Locale.ENGLISH, "$%,d", this ?: 0)

/**
 * Formats a double as a currency string (e.g., $99.99).
 */
fun Double?.currencyFormat(): String = String.format(Locale.ENGLISH, "$%,.2f", this ?: 0.0)

fun Long?.viewsCountFormat(): String {
    if (this == null) return "0 views"

    return when {
        this == 1L -> "1 view"

        this < 1000 -> "$this views"

        // Below ten thousand the exact count is shown with a thousands separator: 1500 splits into
        // 1 and remainder 500, padded to three digits, giving "1,500 views".
        this < 10000 -> {
            val kValue = this / 1000f
            val remaining = (this % 1000)
            val integerPart = kValue.toInt()
            "$integerPart,${String.format(Locale.ENGLISH, "%03d", remaining)} views"
        }

        this < 100000 -> {
            val value = (this / 1000f).cutDecimals(1)
            "${value}K views"
        }

        // From 100,000 upward the value is rounded up to whole thousands, so 250,400 becomes
        // ceil(250.4) = 251.
        this < 1000000 -> {
            val value = ceil(this / 1000f)
            "${value}K views"
        }

        this < 100000000 -> {
            val value = (this / 1000000f).cutDecimals(1)
            "${value}M views"
        }

        this < 1000000000 -> {
            val value = ceil(this / 1000000f)
            "${value}M views"
        }

        this < 100000000000 -> {
            val value = (this / 1000000000f).cutDecimals(1)
            "${value}B views"
        }

        else -> {
            val value = ceil(this / 1000000000f)
            "${value}B views"
        }
    }
}

@Composable
fun scaledSp(value: Int) = (value / LocalDensity.current.fontScale).sp

/**
 * Divides raw pixels by the screen density, so 300 px at density 2.0 gives 150 dp.
 */
fun Int.toDp(context: Context): Dp {
    val density = context.resources.displayMetrics.density
    return (this / density).dp
}

fun Int.toPx(context: Context): Float {
    val density = context.resources.displayMetrics.density
    return this * density
}
