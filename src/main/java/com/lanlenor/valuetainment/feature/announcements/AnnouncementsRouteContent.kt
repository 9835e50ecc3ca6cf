/*
 * Renders the announcements list route by switching on the view model's announcement state: a
 * centred loading indicator, the announcements screen, or a one-off error toast. The screen's
 * callbacks go back to the view model to retry, cancel or remove uploads, and to the nav
 * controller to open the video and text input routes. The state flows are collected with lifecycle
 * awareness, so collection pauses while the host lifecycle is below started.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.playVideo
import com.lanlenor.valuetainment.core.navigation.BlastNavScreens
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.fileUri
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

/**
 * The invoke operator lets an instance be called like the content lambda of a navigation
 * destination, receiving its animated scope and back stack entry.
 */
internal class AnnouncementsRouteContent(
    private val fragment: AnnouncementsFragment,
    private val view: ComposeView,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each new state value recomposes this function and reselects the branch of the when
        // below.
        val announcementState by fragment.viewModel.announcementState.collectAsStateWithLifecycle()
        // Read directly rather than collected: a snapshot list, so the screen recomposes when it
        // changes.
        val announcementMessages = fragment.viewModel.announcementMessages
        // A null recipient list is passed to the screen as zero total recipients.
        val recipientList by fragment.viewModel.recipientList.collectAsStateWithLifecycle()
        // Passed to the screen unchanged as checkboxUIState, whatever its state.
        val hasReceipts by fragment.viewModel.checkBoxReceipts.collectAsStateWithLifecycle()

        // Any state other than Loading, Success or Error draws nothing.
        when (announcementState) {
            is AnnouncementUIState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) { MinnectLoading() }
            }
            is AnnouncementUIState.Success -> MyAnnouncementsScreen(
                onRemoveUploadVideo = { uploadId -> fragment.viewModel.onRemoveUploadVideo(uploadId) },
                onUploadVideo = {
                    // The retry sheet retries the failed video uploads of the list.
                    announcementMessages
                        .filter { (it.content as? MessageItemState.Content.UploadVideoItemState)?.isFailed?.value == true }
                        .forEach { fragment.viewModel.retryUpload(it) }
                },
                cancelUpload = { message -> fragment.viewModel.cancelUpload(message) },
                checkboxUIState = hasReceipts,
                expertPictureUrl = fragment.expertPictureUrl,
                isOpen = fragment.isOpen,
                hasRecipients = fragment.hasRecipients,
                lockedMessage = fragment.lockedMessage,
                onVideoButtonClicked = { navController.navigate(BlastNavScreens.VideoAnnouncementInput) },
                dismissFragment = { fragment.parentFragmentManager.popBackStack() },
                playPReview = { message ->
                    val url = (message.content as? MessageItemState.Content.VideoMessageItemState)?.url
                        ?: message.content.fileUri
                    if (url != null) fragment.activity?.playVideo(url)
                },
                nextEvent = { idList -> navController.navigate(BlastNavScreens.TextAnnouncementInput(idList)) },
                messages = announcementMessages,
                totalRecipients = recipientList?.size ?: 0,
            )
            is AnnouncementUIState.Error -> {
                // Resolved here because stringResource is composable and cannot be called inside
                // the effect's coroutine.
                val errorMessage = stringResource(id = R.string.error_message)
                // Keyed on the state, so the toast shows once per distinct Error value rather than
                // on every recomposition.
                LaunchedEffect(announcementState) {
                    Toast.makeText(
                        view.context,
                        errorMessage,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            else -> {}
        }
    }
}
