/*
 * Draws the announcements bottom bar in a full-width, horizontally centred column and chooses
 * between an active bar and a locked one. The active bar's text button writes straight into the
 * shared recipient-sheet MutableState, so whoever owns that flag sees the request on the next
 * recomposition.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MyAnnouncementsBottomBarColumn(
        private val isOpen: Boolean,
        private val hasRecipients: Boolean,
        private val onVideoButtonClicked: () -> Unit,
        private val lockedMessage: String,
        private val showRecipientBottomSheet: MutableState<Boolean>,
    ) {
        @Composable
        operator fun invoke() {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 60.dp)
                        .size(70.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both flags must be true; with either false, for example open but with no
                // recipients, the locked bar shows lockedMessage instead.
                if (isOpen && hasRecipients) {
                    // remember has no keys, so the toggle built first stays bound to the first
                    // showRecipientBottomSheet passed in.
                    AnnouncementsBottomBar(
                        textButtonTapped =
                            remember { MyAnnouncementsRecipientSheetToggle(showRecipientBottomSheet) },
                        videoButtonTapped = onVideoButtonClicked,
                    )
                } else {
                    AnnouncementsBottomBarLocked(lockedMessage = lockedMessage)
                }
            }
        }
    }
