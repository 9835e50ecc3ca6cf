/*
 * Builds the create-or-edit circle destination. On each composition it reads the typed route,
 * decodes the circle arguments through the fragment and collects the view model's create, edit and
 * plan states. Action objects handed to the screen share the fragment's image, file and size
 * states, so an image picked by camera or gallery comes back through circleImgState. A loading
 * state draws a centered spinner over the screen. Success clears the picked image, stores a banner
 * message on the fragment's view model and pops back to the circles home page.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleScreen
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleUIState
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleViewModel
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.EditYourOwnCircleUIState
import com.lanlenor.valuetainment.R
import java.io.File
import org.koin.compose.viewmodel.koinViewModel

/**
 * Holds state and launchers owned by the fragment, so that the composable and its action objects
 * change the same image state. tempImg is passed to the camera action along with the camera
 * launcher.
 */
internal class CirclesHomeFragmentCreateYourOwnCircleRoute(
    private val fragment: CirclesHomeFragment,
    private val context: Context,
    private val errorMessage: String,
    private val navController: NavHostController,
    private val circleImgState: MutableState<String>,
    private val circleImgFile: MutableState<File?>,
    private val fileSize: MutableLongState,
    private val fromCYOC: MutableState<Boolean>,
    private val getFromImgCamera: ManagedActivityResultLauncher<Uri, Boolean>,
    private val tempImg: Uri,
    private val getFromFilePicker: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    @Composable
    operator fun invoke(
      scope: AnimatedContentScope,
      backStackEntry: NavBackStackEntry,
    ) {
      // Both values come from the same typed route. isEditable goes to both the screen and the
      // create action.
      val isEditable = backStackEntry.toRoute<CirclesNavScreens.CreateYourOwnCirclePage>().isEditable
      val createYourOwnCircleArgs = backStackEntry.toRoute<CirclesNavScreens.CreateYourOwnCirclePage>().createYourOwnCircleArgs
      // The decoded details give the default image URL, title and description shown on the screen.
      val circleDetailsUI = fragment.decodeCircleDetailsArguments(createYourOwnCircleArgs)
      val viewModel = koinViewModel<CreateYourOwnCircleViewModel>()
      // Until the first emission the value is false, which matches none of the state checks below,
      // so nothing extra is drawn and nothing is popped.
      val createYourOwnCircleUIState = viewModel.createYourOwnCircleUIState.collectAsStateWithLifecycle(initialValue = false)
      val plansState = viewModel.subscriptionPlansState.collectAsStateWithLifecycle()
      val ed = viewModel.ed.collectAsStateWithLifecycle(initialValue = false)
      // Remembered across recompositions; the create action receives it, and the success branch
      // reads it to format the banner.
      val createdCommunityName = remember { mutableStateOf("") }
      val createYourOwnCircleUIStateValue = createYourOwnCircleUIState.value
      if (createYourOwnCircleUIStateValue is CreateYourOwnCircleUIState.Error) {
        // Keyed on the error value, so the toast shows once for each distinct error value and not
        // on every recomposition.
        LaunchedEffect(createYourOwnCircleUIStateValue) {
          Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
      }
      // System back runs the same kind of reset-and-pop as the screen's own back action, so a
      // picked image does not carry over.
      BackHandler(onBack = ResetCircleImageAndPop(navController, circleImgState))
      CreateYourOwnCircleScreen(
        popBackStack = ResetCircleImageAndPopSecond(navController, circleImgState),
        circleImg = if (circleImgState.value.isNotEmpty()) circleImgState.value else circleDetailsUI.imgUrl,
        createCircle = CreateOrEditCircleAction(isEditable, circleDetailsUI, viewModel, circleImgFile, context, fileSize, createdCommunityName),
        fromCYOC = remember { SetFromCreateYourOwnCircle(fromCYOC) },
        onCameraTapped = LaunchCameraAction(fragment, getFromImgCamera, tempImg),
        onGalleryTapped = GalleryPickerAction(fragment, getFromFilePicker),
        subscriptionPlansState = plansState.value,
        retrieveSubscriptionPlanInformation = RetrieveSubscriptionPlanAction(viewModel),
        isEditable = isEditable,
        circleDescription = circleDetailsUI.description,
        circleName = circleDetailsUI.circleTitle,
        isFree = !fragment.viewModel.isPaidCircle
      )
      // Checked after the screen is composed, so the loading Box is placed later and draws over
      // the screen.
      val editYourOwnCircleUIStateValue = ed.value
      if (editYourOwnCircleUIStateValue is EditYourOwnCircleUIState.Error) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
      } else if (editYourOwnCircleUIStateValue is EditYourOwnCircleUIState.Success) {
        // Clearing the picked image means the next visit starts from the route's image URL.
        circleImgState.value = ""
        fragment.viewModel.editCreateCircleBannerCopy = stringResource(R.string.your_circle_information_has_successfully_been_updated)
        // With inclusive false, CirclesHomePage stays on the back stack and becomes the visible
        // destination.
        navController.popBackStack<CirclesNavScreens.CirclesHomePage>(false)
      } else if (editYourOwnCircleUIStateValue is EditYourOwnCircleUIState.Loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          MinnectLoading()
        }
      }
      // Reads the create state again after the edit handling; a spinner from this branch is drawn
      // above anything composed earlier.
      val latestCreateYourOwnCircleUIState = createYourOwnCircleUIState.value
      if (latestCreateYourOwnCircleUIState is CreateYourOwnCircleUIState.Loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          MinnectLoading()
        }
      } else if (latestCreateYourOwnCircleUIState is CreateYourOwnCircleUIState.Success) {
        circleImgState.value = ""
        // Uses the name stored in createdCommunityName by the create action to format the success
        // banner.
        fragment.viewModel.editCreateCircleBannerCopy = stringResource(R.string.your_circle_has_been_successfully_created, createdCommunityName.value)
        navController.popBackStack<CirclesNavScreens.CirclesHomePage>(false)
      }
    }
}
