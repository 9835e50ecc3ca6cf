/*
 * Copies the received Boolean into the shared recipient-sheet flag: true marks the sheet shown,
 * and false marks it hidden.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

internal class MyAnnouncementsRecipientSheetToggle(
        private val showRecipientBottomSheet: MutableState<Boolean>,
    ) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            showRecipientBottomSheet.value = p1
        }
    }
