/*
 * Tints a drawable using SRC_ATOP, so the colour covers its visible pixels and leaves transparent
 * areas clear.
 */
@file:JvmName("AppViewCompatKt")

package com.lanlenor.valuetainment.base.extensions

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

fun Drawable.setAppColorFilter(color: Int) {
    // BlendModeColorFilter exists only from API 29 (Android 10), so older versions use the
    // deprecated PorterDuff overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
