/*
 * Builds the video announcement input screen from view model state and the fragment's launchers.
 * Gallery, camera and file taps each go through a permission check before their launcher opens,
 * and the results come back through launcher callbacks set up by the caller. Loading, success and
 * recipient state are collected with lifecycle awareness, while compressorProgress, a MutableState
 * owned by the caller, is read directly so its updates recompose the screen.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class VideoAnnouncementComposable(
    private val fragment: AnnouncementsFragment,
    private val compressorProgress: MutableState<Float>,
    private val view: ComposeView,
    private val getFromGallery: ManagedActivityResultLauncher<String, Uri?>,
    private val getFromVideoRecorder: ManagedActivityResultLauncher<Uri, Boolean>,
    private val getFromFilePicker: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Collect states
        val isAttachmentLoading: State<Boolean> = fragment.viewModel.isAttachmentLoading
            .collectAsStateWithLifecycle(initialValue = false)
        // Passed as announcementSuccess; ClearSuccessAndPop resets it through
        // clearAnnouncementSuccess before popping, so leaving the screen clears it.
        val isSuccess = fragment.viewModel.announcementSuccess
            .collectAsStateWithLifecycle()

        // Any state other than CheckedBoxUIState.Success yields null, which becomes a count of 0
        // below.
        val checkboxRecipients = fragment.viewModel.checkBoxReceipts
            .collectAsStateWithLifecycle()
            .run { (value as? CheckedBoxUIState.Success)?.data }

        // Reading value inside the composable subscribes it, so each progress change recomposes
        // with the new figure.
        val collectedProgress = compressorProgress.value

        // With no recipients the count is 0; three selected recipients give 3, passed as totalRecipients.
        val selectedOptionsSizeVideo = checkboxRecipients?.size ?: 0

        // Until the loading flow emits, initialValue false keeps the screen out of its loading
        // state.
        val isVideoUploading = isAttachmentLoading.value == true

        // FinishLoading lets the screen end the loading state through the view model.
        VideoAnnouncementInputScreen(
            galleryTapped = PickGalleryVideo(
                fragment = fragment,
                getFromGallery = getFromGallery
            ),
            cameraTapped = RecordVideo(
                fragment = fragment,
                getFromVideoRecorder = getFromVideoRecorder
            ),
            filesTapped = PickFile(
                fragment = fragment,
                getFromFilePicker = getFromFilePicker
            ),
            popBackNavigation = ClearSuccessAndPop(
                fragment = fragment,
                navController = navController
            ),
            isLoading = isVideoUploading,
            getIdList = LoadIdList(fragment),
            announcementSuccess = isSuccess.value,
            totalRecipients = selectedOptionsSizeVideo,
            recipients = checkboxRecipients,
            progressIndicator = collectedProgress,
            stopLoading = FinishLoading(fragment)
        )
    }
}
