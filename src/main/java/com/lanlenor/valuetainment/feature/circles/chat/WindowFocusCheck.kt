/*
 * A () -> Boolean that reads the window's focus state on every call instead of caching it.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.ui.platform.WindowInfo

private class WindowFocusCheck(private val windowInfo: WindowInfo) : () -> Boolean {
    override fun invoke(): Boolean {
        return windowInfo.isWindowFocused
    }
}
