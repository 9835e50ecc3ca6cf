/*
 * Renders the media step of an announcement: it reads recipient lists, chosen ids and the picked
 * media uri from the fragment's view model, and hands them to AnnouncementMediaScreen with
 * callbacks for going back, previewing, blast upload and reporting selected ids.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import android.net.Uri
import com.lanlenor.valuetainment.data.authentication.model.UserEntity

class AnnouncementMediaComposable(
    private val fragment: AnnouncementsFragment,
    private val userInfo: UserEntity?,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Collect recipient and checkBox states
        val recipients = fragment.viewModel.recipientList
            .collectAsStateWithLifecycle()
        // Only a CheckedBoxUIState.Success carries data; any other state leaves this null.
        val selectedOptionsList = fragment.viewModel.checkBoxReceipts
            .collectAsStateWithLifecycle()
            .run { (value as? CheckedBoxUIState.Success)?.data }

        val expertId = remember { userInfo?.expert?.id }
        // Counted from recipientList, not from the checked list above; a null list gives 0.
        val selectedOptionsSize = recipients.value?.size ?: 0

        // A missing uri falls back to Uri.EMPTY and missing ids to an empty list, so the screen
        // never gets null for either.
        AnnouncementMediaScreen(
            checkedRecipients = selectedOptionsList,
            idList = fragment.viewModel.getListOfIds.orEmpty(),
            uri = fragment.viewModel.uri ?: Uri.EMPTY,
            popBackNavigation = PopBackStack(navController),
            playPReview = PlayVideo(fragment),
            blastVideoUpload = BlastUpload(
                fragment = fragment,
                expertId = expertId,
                navController = navController
            ),
            getIdList = LoadIdList(fragment),
            totalRecipients = selectedOptionsSize
        )
    }
}
