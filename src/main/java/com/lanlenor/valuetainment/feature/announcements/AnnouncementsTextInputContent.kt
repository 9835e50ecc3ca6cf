/*
 * Renders the text announcement input route for the recipient ids carried in its route arguments.
 * Recipients come from the receipts state when it is Success, and are an empty list otherwise.
 * Submitting launches makeAnAnnouncement in the given scope. Finishing bumps the refresh key and
 * pops back to the announcements route, while the back action pops a single entry.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.core.navigation.BlastNavScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnnouncementsTextInputContent(
    private val fragment: AnnouncementsFragment,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val idList = backStackEntry.toRoute<BlastNavScreens.TextAnnouncementInput>().idList
        val checkBoxReceipts by fragment.viewModel.checkBoxReceipts.collectAsStateWithLifecycle()
        // Any state other than Success gives null, which becomes an empty list and zero total
        // below.
        val data = (checkBoxReceipts as? CheckedBoxUIState.Success)?.data

        TextAnnouncementInputScreen(
            idList,
            {
                // Bump the refresh key so the announcements list reloads once we are back on it
                val refreshKey = fragment.viewModel.refreshKey
                refreshKey.value = refreshKey.value + 1
                // With inclusive set to false, the announcements destination stays on the stack
                // and only the entries above it are removed.
                navController.popBackStack(BlastNavScreens.Announcements, inclusive = false)
            },
            { navController.popBackStack() },
            { text, updatedIdList ->
                scope.launch {
                    fragment.viewModel.makeAnAnnouncement(text, individualIds = updatedIdList)
                }
            },
            recipientList = data ?: emptyList(),
            totalRecipients = data?.size ?: 0,
        )
    }
}
