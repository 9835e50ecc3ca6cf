/*
 * Draws the announcements top bar with the localized my_announcements title and an empty content
 * slot. Its back action dismisses the screen through dismissFragment.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.topbar.MinnectTopBar

internal class MyAnnouncementsTopBarContent(
        private val dismissFragment: () -> Unit,
    ) {
        @Composable
        operator fun invoke() {
            // Because remember is keyed on dismissFragment, the back action is rebuilt only when a
            // different callback instance arrives.
            MinnectTopBar(
                backClick =
                    remember(dismissFragment) { MyAnnouncementsDismissAction(dismissFragment) },
                title = stringResource(R.string.my_announcements),
            ) {}
        }
    }
