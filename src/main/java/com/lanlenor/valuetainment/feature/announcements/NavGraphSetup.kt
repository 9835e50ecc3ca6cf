/*
 * Registers four announcement destinations on a NavGraphBuilder, one for each typed
 * BlastNavScreens route. Each destination body builds a content object and invokes it with the
 * composable's scope and back-stack entry. The objects given at construction are handed only to
 * the destinations that take them.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanlenor.valuetainment.core.navigation.BlastNavScreens
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import kotlinx.coroutines.CoroutineScope

class NavGraphSetup(
  private val fragment: AnnouncementsFragment,
  private val view: ComposeView,
  private val navController: NavHostController,
  private val scope: CoroutineScope,
  private val compressorProgress: MutableState<Float>,
  private val getFromGallery: ManagedActivityResultLauncher<String, Uri?>,
  private val getFromVideoRecorder: ManagedActivityResultLauncher<Uri, Boolean>,
  private val getFromFilePicker: ManagedActivityResultLauncher<Intent, ActivityResult>,
  private val userInfo: UserEntity,
) : (NavGraphBuilder) -> Unit {
  override fun invoke(navHost: NavGraphBuilder) {
    navHost.composable<BlastNavScreens.Announcements> {
      // The content object is rebuilt each time this destination's body composes and is then
      // invoked at once.
      AnnouncementsRouteContent(fragment, view, navController).invoke(this, it)
    }
    navHost.composable<BlastNavScreens.TextAnnouncementInput> {
      AnnouncementsTextInputContent(fragment, navController, scope).invoke(this, it)
    }
    // Only this destination receives the three activity launchers and the compression progress
    // state.
    navHost.composable<BlastNavScreens.VideoAnnouncementInput> {
      VideoAnnouncementComposable(
        fragment = fragment,
        compressorProgress = compressorProgress,
        view = view,
        getFromGallery = getFromGallery,
        getFromVideoRecorder = getFromVideoRecorder,
        getFromFilePicker = getFromFilePicker,
        navController = navController,
      ).invoke(this, it)
    }
    // FilePickerResultHandler navigates here once it has stored the compressed file details in the
    // view model. Only this destination receives userInfo.
    navHost.composable<BlastNavScreens.AnnouncementMediaScreen> {
      AnnouncementMediaComposable(fragment, userInfo, navController).invoke(this, it)
    }
  }
}
