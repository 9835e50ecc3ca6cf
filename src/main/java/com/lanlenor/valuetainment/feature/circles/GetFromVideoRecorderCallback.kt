/*
 * Handles the result of recording a video: on success it compresses the recorded file, stores its
 * path and opens a preview. Progress and loading state are pushed to a float state and the
 * fragment's view model along the way. A too-large file shows a toast, cancels compression and
 * ends loading.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.navigation.NavHostController
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.lanlenor.valuetainment.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetFromVideoRecorderCallback(
    private val fragment: CirclesHomeFragment,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val compressorProgress: MutableFloatState,
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        // A false result, such as a cancelled recording, leaves the fragment's fields and loading
        // state untouched.
        if (!isSuccess) return
        with(fragment) {
            // tempUri must be set before the recorder returns; if it is null, the !! throws a
            // NullPointerException.
            val resultURI = tempUri!!
            // On success videoImageStringUri becomes a file URI for the compressed output, while
            // imgFormat and imageStringUri are emptied so the fragment holds only the video.
            compressor(
                uri = resultURI,
                startLoading = onVideoCompressStart(fragment),
                finishLoading = onVideoCompressFail(fragment),
                getCompressorDetails = { _, filePath ->
                    val compressedFile = File(filePath.toString())
                    videoImageStringUri =
                        Uri.fromFile(compressedFile).toString()

                    imgFormat = ""
                    imageStringUri = ""
                    scope.launch {
                        // Navigation to the preview is moved onto the main dispatcher, because the
                        // completion callback may run on another thread.
                        withContext(Dispatchers.Main) {
                            CirclesHomeFragmentVideoPreview(navController, filePath, compressedFile).invoke()
                        }
                    }
                },
                compressionProgress = { progress ->
                    compressorProgress.floatValue = progress
                },
                tooLargeErrorMessage = {
                    scope.launch(Dispatchers.Main) {
                        // The toast is posted to the main thread, but VideoCompressor.cancel and
                        // stopLoading below run straight away without waiting for it.
                        Toast.makeText(
                            this@GetFromVideoRecorderCallback.context,
                            this@GetFromVideoRecorderCallback.context.getString(R.string.error_file_size_exceeds_limit),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    VideoCompressor.cancel()
                    viewModel.stopLoading()
                },
            )
        }
    }
}

/** Compression of a recorded video starts: the chat shows its loading state. */
internal fun onVideoCompressStart(fragment: CirclesHomeFragment): () -> Unit = {
    fragment.viewModel.startLoading()
}

/** Compression of a recorded video ended: the loading state ends. */
internal fun onVideoCompressFail(fragment: CirclesHomeFragment): () -> Unit = {
    fragment.viewModel.stopLoading()
}
