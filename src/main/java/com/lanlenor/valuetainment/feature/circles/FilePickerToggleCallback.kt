/*
 * Copies a file picker toggle into shared state, which SendComposerInputAction reads to choose a
 * file upload over a text send.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class FilePickerToggleCallback(
    private val isFilePickerState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isFilePickerState.value = it
    }
}
