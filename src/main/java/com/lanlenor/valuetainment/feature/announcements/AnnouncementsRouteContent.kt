package com.lanlenor.valuetainment.feature.announcements

import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

/**
 * Draws the announcements route from the fragment's view model state and the fragment's own flags.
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
        val announcementState by fragment.viewModel.announcementState.collectAsStateWithLifecycle()
        // Read directly rather than collected, and passed both to the send action and as the text
        // state.
        val announcementMessages = fragment.viewModel.announcementMessages
        val recipientList by fragment.viewModel.recipientList.collectAsStateWithLifecycle()
        val hasReceipts by fragment.viewModel.checkBoxReceipts.collectAsStateWithLifecycle()

        // Only Loading, Success and Error draw anything. A null recipient list counts as zero
        // recipients.
        when (announcementState) {
            is AnnouncementUIState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) { MinnectLoading() }
            }
            is AnnouncementUIState.Success -> MyAnnouncementsScreen(
                onRecipientsChanged = recipientsChangedAction(fragment),
                sendAnnouncement = sendAnnouncementAction(
                    fragment,
                    announcementMessages,
                ),
                onTextChanged = onTextChangedAction(fragment),
                isReceiptsChecked = hasReceipts,
                profilePicture = fragment.expertPictureUrl,
                displayDetailsPopup = fragment.isOpen,
                isAnnouncementCreated = fragment.hasRecipients,
                displayLockedMessagePopup = fragment.lockedMessage,
                navigateBack = navigateBackAction(navController),
                refreshAction = refreshAction(fragment),
                openDetailsAction = onDetailsAction(fragment),
                navigationAction = onNavigateAction(navController),
                displayErrorPopup = false,
                textState = announcementMessages,
                recipientsTotal = if (recipientList != null) recipientList!!.size else 0,
            )
            is AnnouncementUIState.Error -> Toast.makeText(
                view.context,
                stringResource(id = R.string.error_message),
                Toast.LENGTH_SHORT,
            ).show()
            else -> {}
        }
    }
}
