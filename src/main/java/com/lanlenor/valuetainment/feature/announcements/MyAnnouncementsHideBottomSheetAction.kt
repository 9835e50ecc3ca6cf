/*
 * Hides a bottom sheet by writing false to the shared flag, whatever its current value.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

internal class MyAnnouncementsHideBottomSheetAction(
        private val showBottomSheet: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
            showBottomSheet.value = false
        }
    }
