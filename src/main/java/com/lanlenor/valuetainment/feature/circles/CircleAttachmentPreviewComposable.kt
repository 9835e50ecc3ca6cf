/*
 * Renders the attachment preview screen from the arguments in the back-stack entry, hides the
 * host's bottom bar, and passes three callbacks to the preview UI. Play opens the preview video,
 * and confirm raises the caller-owned flag and pops. Back only pops, so the flag is left
 * unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.chat.CirclePreviewAttachment

internal class CircleAttachmentPreviewComposable(
    private val fragment: CirclesHomeFragment,
    private val onConfirmAndSend: MutableState<Boolean>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntries: NavBackStackEntry,
    ) {
        // Runs on every recomposition, so the bar stays hidden while this screen is shown.
        fragment.hideBottomAppBar()
        // Each toRoute call decodes the route again. The uri arrives as a string and is parsed
        // into a Uri below.
        val uri = backStackEntries.toRoute<CirclesNavScreens.CircleAttachmentPreview>().uri
        val video = backStackEntries.toRoute<CirclesNavScreens.CircleAttachmentPreview>().isVideo
        val previewPath =
            backStackEntries.toRoute<CirclesNavScreens.CircleAttachmentPreview>().previewPath
        CirclePreviewAttachment(
            uri = Uri.parse(uri),
            isVideo = video,
            onPlayClick = PlayPreviewAction(
                fragment = fragment,
                previewPath = previewPath,
            ),
            onConfirm = ConfirmAndSendAction(
                onConfirmAndSend = onConfirmAndSend,
                navController = navController,
            ),
            onBack = CircleAttachmentNavigateBackAction(
                navController = navController,
            ),
        )
    }
}
