/*
 * Flips a Boolean state on every invoke, for example true to false, so composables reading it
 * recompose.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.MutableState

internal class ImagePinnedToggleExpanded(
    private val isExpandedDelegate: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        isExpandedDelegate.value = !isExpandedDelegate.value
    }
}
