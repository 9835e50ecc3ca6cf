/*
 * Registers the twelve destinations of the circles feature on a navigation graph, each keyed by a
 * type from CirclesNavScreens. CirclesHomeNavGraph is itself a function from NavGraphBuilder to
 * Unit, so CirclesHomeNavHostContent can hand an instance straight to NavHost as its builder. Each
 * destination builds a small screen object from a subset of the constructor values and invokes it
 * with the destination's animated scope and back stack entry. The MutableState holders, launchers
 * and Ref boxes are the same instances for every destination, so a value one page writes into a
 * holder is the value another page reads from it.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.chat.AllPinsScreen
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Every field is only forwarded to the destinations. fileUri and fileMimeType are plain
 * Ref.ObjectRef boxes, not snapshot state, so changing them does not by itself recompose any
 * screen. errorMessage is a fixed String captured at construction.
 */
internal class CirclesHomeNavGraph(
    private val homeViewModel: CirclesHomeViewModel,
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
    private val nextBillingDateState: MutableState<String>,
    private val context: Context,
    private val errorMessage: String,
    private val onConfirmAndSend: MutableState<Boolean>,
    private val isFilePicker: MutableState<Boolean>,
    private val showAllPinsScreen: MutableState<Boolean>,
    private val allHistoricalPinnedMessages: MutableState<List<MessageItemState>>,
    private val getFromFilePicker: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val getFromVideoRecorder: ManagedActivityResultLauncher<Uri, Boolean>,
    private val compressorProgress: MutableFloatState,
    private val fileName: MutableState<String>,
    private val fileSize: MutableLongState,
    private val fileUri: Ref.ObjectRef<Uri>,
    private val fileMimeType: Ref.ObjectRef<String>,
    private val circleImgState: MutableState<String>,
    private val circleImgFile: MutableState<File?>,
    private val fromCYOC: MutableState<Boolean>,
    private val getFromImgCamera: ManagedActivityResultLauncher<Uri, Boolean>,
    private val tempImg: Uri,
) : (NavGraphBuilder) -> Unit {
    /**
     * NavHost runs this when it builds the graph. The order of registration does not choose the
     * first page; CirclesHomeNavHostContent sets the start destination to CirclesHomePage.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Only the home destination receives homeViewModel. It shares nextBillingDateState with
        // the info and manage-subscription pages, so all three read one holder.
        navGraphBuilder.composable<CirclesNavScreens.CirclesHomePage> {
            // Here this is the destination's AnimatedContentScope and it is its NavBackStackEntry.
            // The wrapper object is created anew each time this lambda composes, so anything held
            // only in the wrapper instance would not survive recomposition.
            CirclesHomeComposableContent(
                homeViewModel = homeViewModel,
                fragment = fragment,
                navController = navController,
                nextBillingDateState = nextBillingDateState,
                context = context,
                errorMessage = errorMessage,
            ).invoke(this, it)
        }

        // The chat page gets the file-picker and video launchers plus the name, size, URI, MIME
        // type and compressor-progress holders. onConfirmAndSend is the same holder the attachment
        // preview page receives, and allHistoricalPinnedMessages is the list the all-pins page
        // reads.
        navGraphBuilder.composable<CirclesNavScreens.CircleChatPage> {
            CirclesHomeFragmentComposableRoute(
                fragment = fragment,
                onConfirmAndSend = onConfirmAndSend,
                isFilePicker = isFilePicker,
                showAllPinsScreen = showAllPinsScreen,
                allHistoricalPinnedMessages = allHistoricalPinnedMessages,
                navController = navController,
                getFromFilePicker = getFromFilePicker,
                getFromVideoRecorder = getFromVideoRecorder,
                context = context,
                compressorProgress = compressorProgress,
                fileName = fileName,
                fileSize = fileSize,
                fileUri = fileUri,
                fileMimeType = fileMimeType,
            ).invoke(this, it)
        }

        // Reading value inside the destination lambda subscribes it to the holder, so assigning a
        // new list recomposes this page. The Boolean result of popBackStack is ignored.
        navGraphBuilder.composable<CirclesNavScreens.CirclesAllPinsPage> {
            // The pins of the open chat are kept in allHistoricalPinnedMessages; this page lists them
            // and goes back to the chat.
            AllPinsScreen(
                pinnedMessages = allHistoricalPinnedMessages.value,
                onBackClicked = { navController.popBackStack() },
            )
        }

        navGraphBuilder.composable<CirclesNavScreens.CircleDetailsPage> {
            CircleDetailsComposable(
                fragment = fragment,
                navController = navController,
                context = context,
                errorMessage = errorMessage,
            ).invoke(this, it)
        }

        // The subscription page receives only the fragment, the controller and the context, with
        // no shared holders and no error text.
        navGraphBuilder.composable<CirclesNavScreens.CircleSubscriptionPage> {
            val content = CircleSubscriptionNavContent(
                fragment = fragment,
                navController = navController,
                context = context,
            )
            // This call resolves only with content as dispatch receiver and the destination's
            // AnimatedContentScope as extension receiver. That is why it runs inside
            // with(content), unlike the invoke(this, it) form the other pages use.
            with(content) { this@composable.invoke(it) }
        }

        navGraphBuilder.composable<CirclesNavScreens.CircleSubscriptionDetailsPage> {
            CircleSubscriptionDetailsComposable(
                fragment = fragment,
                navController = navController,
                context = context,
                errorMessage = errorMessage,
            ).invoke(this, it)
        }

        // Gets the same onConfirmAndSend holder as the chat page but none of the file holders.
        navGraphBuilder.composable<CirclesNavScreens.CircleAttachmentPreview> {
            CircleAttachmentPreviewComposable(
                fragment = fragment,
                onConfirmAndSend = onConfirmAndSend,
                navController = navController,
            ).invoke(this, it)
        }

        // Shares nextBillingDateState with the home and manage-subscription pages.
        navGraphBuilder.composable<CirclesNavScreens.CircleInfoPage> {
            CircleInfoPageContent(
                fragment = fragment,
                context = context,
                errorMessage = errorMessage,
                navController = navController,
                nextBillingDateState = nextBillingDateState,
            ).invoke(this, it)
        }

        // The support page gets only the context and the controller.
        navGraphBuilder.composable<CirclesNavScreens.CirclesSupportPage> {
            SupportScreenContent(
                context = context,
                navController = navController,
            ).invoke(this, it)
        }

        navGraphBuilder.composable<CirclesNavScreens.CirclesManageSubscriptionPage> {
            ManageSubscriptionPageContent(
                fragment = fragment,
                errorMessage = errorMessage,
                context = context,
                navController = navController,
                nextBillingDateState = nextBillingDateState,
            ).invoke(this, it)
        }

        navGraphBuilder.composable<CirclesNavScreens.CirclesMemberPage> {
            CirclesMemberPageContent(
                fragment = fragment,
                navController = navController,
                context = context,
                errorMessage = errorMessage,
            ).invoke(this, it)
        }

        // The create-circle page reuses getFromFilePicker and fileSize from the chat route, so
        // both routes share one launcher and one size holder. tempImg is a single Uri fixed at
        // construction and passed along with the camera launcher.
        navGraphBuilder.composable<CirclesNavScreens.CreateYourOwnCirclePage> {
            CirclesHomeFragmentCreateYourOwnCircleRoute(
                fragment = fragment,
                context = context,
                errorMessage = errorMessage,
                navController = navController,
                circleImgState = circleImgState,
                circleImgFile = circleImgFile,
                fileSize = fileSize,
                fromCYOC = fromCYOC,
                getFromImgCamera = getFromImgCamera,
                tempImg = tempImg,
                getFromFilePicker = getFromFilePicker,
            ).invoke(this, it)
        }
    }
}
