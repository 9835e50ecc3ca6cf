/*
 * Ignores the Boolean it receives and sets the recipient-sheet flag to false, so passing true
 * still closes it.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

internal class MyAnnouncementsHideRecipientSheetOnChange(
        private val showRecipientBottomSheet: MutableState<Boolean>,
    ) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            showRecipientBottomSheet.value = false
        }
    }
