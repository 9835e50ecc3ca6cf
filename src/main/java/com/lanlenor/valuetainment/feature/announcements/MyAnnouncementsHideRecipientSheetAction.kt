/*
 * Closes the recipient sheet by setting the shared flag to false; calling it repeatedly changes
 * nothing further.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

internal class MyAnnouncementsHideRecipientSheetAction(
        private val showRecipientBottomSheet: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
            showRecipientBottomSheet.value = false
        }
    }
