package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

/**
 * Opens the pay subscription confirmation bottom sheet.
 * @param showPaySubsConfirmationSheetDelegate this parameter is used to change the state of variable
 */
internal suspend fun openPaySubsConfirmationSheet(
    showPaySubsConfirmationSheetDelegate: MutableState<Boolean>,
) {
    // This only ever sets the flag to true; nothing here closes the sheet.
    showPaySubsConfirmationSheetDelegate.value = true
}
