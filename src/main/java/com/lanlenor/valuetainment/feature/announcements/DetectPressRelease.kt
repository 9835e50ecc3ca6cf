package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Waits for each press to be released without reacting to it.
internal suspend fun PointerInputScope.detectPressRelease() {
    // tryAwaitRelease returns false on cancel, but the result is ignored, so release and cancel
    // end alike.
    detectTapGestures(
        onPress = {
            tryAwaitRelease()
        }
    )
}
