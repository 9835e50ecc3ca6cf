package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

/**
 * Close button of the recipients sheet: hides the sheet whatever flag the top bar passes.
 */
internal class RecipientsDismissAction(
    private val showRecipientBottomSheet: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        showRecipientBottomSheet.value = false
    }
}
