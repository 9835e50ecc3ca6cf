/*
 * Tracks whether the soft keyboard is showing and exposes it as Compose state. keyboardAsState
 * registers a global layout listener on the current view, the listener writes Opened or Closed
 * into a remembered state, and the listener is removed when the effect is disposed.
 */
package com.lanlenor.valuetainment.theme.components

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

enum class Keyboard {
    Opened, Closed
}

/**
 * Follows the soft keyboard: Opened while the IME inset of the window is visible, re-checked on
 * every layout pass of the view tree.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val view = LocalView.current
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    // The effect is keyed on the view, so a new LocalView removes the old listener and registers a
    // fresh one.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // If the root insets are null, the comparison with true is false, so the keyboard
            // counts as Closed.
            val isOpen = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            keyboardState.value = if (isOpen) Keyboard.Opened else Keyboard.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return keyboardState
}
