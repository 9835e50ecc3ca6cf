/*
 * Shows each error emitted by the view model's announcementFailed flow as a short toast.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView

@Composable
internal fun announcementFailureCollector(
    fragment: AnnouncementsFragment,
    view: ComposeView,
) {
    // The constant key starts the collector once and keeps it running until this composable leaves
    // composition.
    LaunchedEffect(true) {
        fragment.viewModel.announcementFailed.collect { error ->
            Toast.makeText(view.context, error.message, Toast.LENGTH_SHORT).show()
        }
    }
}
