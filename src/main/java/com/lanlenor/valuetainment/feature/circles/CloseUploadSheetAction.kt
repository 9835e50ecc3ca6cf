/*
 * A no-argument callback that hides the upload sheet by setting its shared flag to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

private class CloseUploadSheetAction(private val showUploadSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showUploadSheet.value = false
    }
}
