/*
 * No-argument handler that clears the upload-failed flag by writing false into the given state.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

class DismissUploadFailedAction(
    private val showVideUploadFailed: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showVideUploadFailed.value = false
    }
}
