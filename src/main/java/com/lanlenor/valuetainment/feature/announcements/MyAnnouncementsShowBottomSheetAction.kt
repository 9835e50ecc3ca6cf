/*
 * Shows a bottom sheet by setting its shared flag to true, the counterpart of the hide action.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

internal class MyAnnouncementsShowBottomSheetAction(
        private val showBottomSheet: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
            showBottomSheet.value = true
        }
    }
