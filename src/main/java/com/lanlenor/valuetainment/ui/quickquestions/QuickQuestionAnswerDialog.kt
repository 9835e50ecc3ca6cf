/*
 * Shows one quick question's answer screen in a full-screen dialog and turns the view model's side
 * effects into platform actions. These are closing, starting the feedback activity, and launching
 * the gallery, camera or document picker after a permission check. A chosen video goes to
 * compressAndAttach, which compresses it in the background and hands the output file to the view
 * model as the question's attachment. Which body is drawn follows from the current state on each
 * recomposition.
 */
package com.lanlenor.valuetainment.ui.quickquestions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.VideoResizer
import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.dashboard.calendar.feedback.WriteFeedbackActivity
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.answer.content.AnswerExpiredContent
import com.lanlenor.valuetainment.ui.quickquestions.answer.content.AnswerPaddingContent
import com.lanlenor.valuetainment.ui.quickquestions.answer.content.AnswerSuccessContent
import java.io.File
import java.util.UUID
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The quick question opened from the list, full screen over it: answered questions show the
 * answer (and ask the individual whether it helped), questions with no time left show the expired
 * state, and the rest the pending one, where an expert writes the answer and attaches a video from
 * the gallery, the camera or the file picker.
 * Back closes it; a sent answer or feedback closes it and reports the change, an error is shown.
 */
@Composable
fun QuickQuestionAnswerDialog(
    viewModel: AnswerQuickQuestionViewModel,
    onClose: () -> Unit,
    onChanged: () -> Unit,
    onError: (String) -> Unit,
) {
    // Reading the collected state recomposes the dialog on every state change, and that is what
    // switches between the three content variants below.
    val uiState = viewModel.collectAsState().value
    val context = LocalContext.current
    // The context must be an Activity; any other context type throws a ClassCastException at this
    // cast. remember keeps one helper for the life of the composition.
    val permissions = remember { GeneralPermissionRequest(context as Activity) }
    // The camera records into a file of the app's cache directory, shared through its FileProvider.
    val tempUri = remember {
        // Because of remember, createTempFile runs once per composition, so every recording made
        // in this dialog targets the same cache file. getUriForFile throws if no FileProvider is
        // registered under this authority.
        FileProvider.getUriForFile(context, "com.lanlenor.valuetainment.provider", File.createTempFile("attached", ".mp4", context.cacheDir))
    }
    // A null uri, as when the user backs out of a picker, is dropped, so cancelling attaches
    // nothing.
    val attach = { uri: Uri? -> uri?.let { compressAndAttach(context, viewModel, it, onError) } }
    val getFromGallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { attach(it) }
    // CaptureVideo reports only success or failure. On true the recording is already in tempUri;
    // on false nothing is attached.
    val getFromVideoRecorder = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo()) { if (it) attach(tempUri) }
    // The document picker returns its uri in the result intent's data. A cancelled result carries
    // no data and is ignored.
    val getFromFilePicker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { attach(it.data?.data) }

    // Keyed on the view model, so collection restarts only when a different view model is passed.
    // It stops when the dialog leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.container.sideEffectFlow.collect { sideEffect ->
            when (sideEffect) {
                AnswerQuickQuestionContract.SideEffect.Back -> onClose()
                is AnswerQuickQuestionContract.SideEffect.Success -> {
                    // onClose runs before onChanged.
                    onClose()
                    onChanged()
                }
                is AnswerQuickQuestionContract.SideEffect.IntentToFeedbackActivity -> {
                    // The question extra is read from the state at the moment the effect arrives.
                    // The activity is started from the dialog's context, and the dialog closes
                    // right after.
                    context.startActivity(
                        Intent(context, WriteFeedbackActivity::class.java)
                            .putExtra(WriteFeedbackActivity.QUESTION, viewModel.container.stateFlow.value.quickQuestion)
                            .putExtra(WriteFeedbackActivity.HELPFUL, sideEffect.wasHelpful)
                    )
                    onClose()
                    onChanged()
                }
                is AnswerQuickQuestionContract.SideEffect.Error -> onError(sideEffect.message)
                // Each picker launches only when its permission check returns true; otherwise this
                // occurrence of the effect is dropped.
                AnswerQuickQuestionContract.SideEffect.OpenGallery ->
                    if (permissions.checkGalleryPermission()) getFromGallery.launch("video/*")
                AnswerQuickQuestionContract.SideEffect.RecordVideo ->
                    if (permissions.checkCameraPermission()) getFromVideoRecorder.launch(tempUri)
                // The document picker is gated on the gallery permission, the same as the gallery
                // launcher.
                AnswerQuickQuestionContract.SideEffect.OpenFile ->
                    if (permissions.checkGalleryPermission()) getFromFilePicker.launch(
                        Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("video/*")
                    )
                else -> Unit
            }
        }
    }

    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        MinnectTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                val question = uiState.quickQuestion
                when {
                    // The order matters. An answered question shows the answer even if its
                    // time_left is blank. A null question (state not yet loaded) skips the first
                    // branch, and since null.isNullOrBlank() is true, it lands on the expired
                    // content.
                    question?.isAnswered == true ->
                        AnswerSuccessContent(uiState, viewModel::onEventDispatcher)
                    question?.time_left.isNullOrBlank() ->
                        AnswerExpiredContent(uiState, viewModel::onEventDispatcher)
                    else ->
                        AnswerPaddingContent(uiState, viewModel::onEventDispatcher)
                }
            }
        }
    }
}

/**
 * Compresses the chosen video as the expert chat's answers are, then sends the result as the
 * question's attachment. A failed compression shows its message.
 */
private fun compressAndAttach(context: Context, viewModel: AnswerQuickQuestionViewModel, uri: Uri, onError: (String) -> Unit) {
    // The id is read once when compression starts, so the attachment belongs to the question shown
    // at that moment. toString on a null id yields the text "null".
    val questionId = viewModel.container.stateFlow.value.quickQuestion?.id.toString()
    // The view model is notified before the compressor starts. Afterwards only onSuccess and
    // onFailure report anything.
    viewModel.startCompressor()
    // Output is written at MEDIUM quality to shared storage under Movies. The random UUID is
    // passed as the output video name, so each attachment gets a fresh name.
    VideoCompressor.start(
        context, listOf(uri), storageConfiguration = SharedStorageConfiguration(SaveLocation.movies),
        configureWith = Configuration(VideoQuality.MEDIUM, false, 5, false, VideoResizer.auto, listOf(UUID.randomUUID().toString())),
        listener = object : CompressionListener {
            override fun onProgress(index: Int, percent: Float) {}
            override fun onStart(index: Int) {}
            override fun onSuccess(index: Int, size: Long, path: String?) {
                val file = File(path.toString())
                // The compressed file's name and length are packed as an mp4 with MIME type
                // video/mp4, together with the file itself.
                viewModel.addQuickQuestionAttachment(questionId, MediaEntity(file.name, "video/mp4", "mp4", file.length(), file = file))
            }
            // The failure message goes straight to onError; progress, start and cancel are
            // ignored.
            override fun onFailure(index: Int, failureMessage: String) = onError(failureMessage)
            override fun onCancelled(index: Int) {}
        }
    )
}
