/*
 * Shows the upload sheet by setting its Compose visibility flag to true.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class ShowUploadSheet(private val showUploadSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showUploadSheet.value = true
    }
}
