/*
 * Composes the NavHost for the circles feature, starting at CirclesHomePage and building its graph
 * from a CirclesHomeNavGraph. Every constructor value except focusRequester goes unchanged to that
 * graph and, through it, to the destinations. Adding a shared holder therefore means adding it to
 * both constructors and to the route that uses it. invoke must be called from a composition, since
 * NavHost is composable.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The holders and launchers are created by the caller; this class neither creates nor resets them.
 * Their values persist across destination changes for as long as the caller passes the same
 * instances.
 */
internal class CirclesHomeNavHostContent(
    private val navController: NavHostController,
    private val focusRequester: FocusRequester,
    private val homeViewModel: CirclesHomeViewModel,
    private val fragment: CirclesHomeFragment,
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
) {
    /**
     * Each call builds a fresh CirclesHomeNavGraph from the current field values; nothing is kept
     * between calls here.
     */
    @Composable
    operator fun invoke() {
        // focusRequester is placed before focusable so that requesting focus through it targets
        // the focus node focusable adds below it in the chain. Without focusable the requester
        // would have no node of its own here to focus.
        NavHost(
            navController = navController,
            startDestination = CirclesNavScreens.CirclesHomePage,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(),
            builder = CirclesHomeNavGraph(
                homeViewModel = homeViewModel,
                fragment = fragment,
                navController = navController,
                nextBillingDateState = nextBillingDateState,
                context = context,
                errorMessage = errorMessage,
                onConfirmAndSend = onConfirmAndSend,
                isFilePicker = isFilePicker,
                showAllPinsScreen = showAllPinsScreen,
                allHistoricalPinnedMessages = allHistoricalPinnedMessages,
                getFromFilePicker = getFromFilePicker,
                getFromVideoRecorder = getFromVideoRecorder,
                compressorProgress = compressorProgress,
                fileName = fileName,
                fileSize = fileSize,
                fileUri = fileUri,
                fileMimeType = fileMimeType,
                circleImgState = circleImgState,
                circleImgFile = circleImgFile,
                fromCYOC = fromCYOC,
                getFromImgCamera = getFromImgCamera,
                tempImg = tempImg,
            ),
        )
    }
}
