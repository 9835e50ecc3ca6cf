/*
 * Handles the result of a file pick. It reads the picked content's MIME type, name and size, then,
 * in a coroutine tied to the fragment's lifecycle, copies the content to a local file and stores
 * that file's Uri and type in the shared refs. Images go through handleCropImage and, unless that
 * call returns true, open the attachment preview. Videos go to the fragment's compressor together
 * with the callback classes below, and any other type sets isFilePicker. Those callbacks share the
 * view model's loading state and compressorProgress, and they post navigation and toasts to the
 * main dispatcher through scope.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.voice.LocalStorageManager
import kotlin.io.use
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import android.widget.Toast
import com.lanlenor.valuetainment.R
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

class CirclesHomeFragmentFilePicker(
    private val context: Context,
    private val fragment: CirclesHomeFragment,
    private val fileName: MutableState<String>,
    private val fileSize: MutableLongState,
    private val fileUri: Ref.ObjectRef<Uri>,
    private val fileMimeType: Ref.ObjectRef<String>,
    private val cropLauncher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>,
    private val navController: NavHostController,
    private val isFilePicker: MutableState<Boolean>,
    private val fromCYOC: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val compressorProgress: MutableFloatState,
): (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // A result with no data Uri ends here and changes no state.
        val data = result.data?.data
        data?.let {
            val resolver = context.contentResolver
            val fileType = resolver.getType(data)
            // Both flags are null when the resolver knows no type for the content, which sends the
            // pick to the final else branch.
            val isVideo = fileType?.startsWith("video")
            val isImage = fileType?.startsWith("image")

            fileName.value = fragment.getFileName(resolver, data)
            // The size comes from the file descriptor's statSize. A failed open or a null
            // descriptor gives -1, so a 2048-byte file yields 2048 but an unreadable one yields
            // -1.
            fileSize.longValue = runCatching {
                resolver.openFileDescriptor(data,"r")?.use {
                    it.statSize
                }
            }.getOrNull() ?: -1L

            fragment.lifecycleScope.launch {
                val loader = fragment.getKoinScope().get<LocalStorageManager>()
                // If no copy is made, the coroutine ends before any ref, field or screen changes.
                val copy = loader.createFileCopy(data, fileName.value) ?: return@launch
                fileUri.element = Uri.fromFile(copy)
                // A null type is stored as an empty string.
                fileMimeType.element = fileType ?: ""

                if (isImage == true) {
                    // The flag is read before the call because the lambda passed in sets it back
                    // to false.
                    val shouldExecuteCYOC = fromCYOC.value

                    val shouldReturn = handleCropImage(
                        shouldExecuteCYOC,
                        cropLauncher,
                        data,
                        { fromCYOC.value = false }
                    )
                    // A true result stops here, so for this pick neither the fragment's image
                    // fields nor the preview screen are set.
                    if (shouldReturn) return@launch

                    fragment.imageStringUri = Uri.fromFile(copy).toString()
                    // Clearing the video field leaves the image as the fragment's only current
                    // attachment.
                    fragment.videoImageStringUri = ""
                    fragment.imgFormat = fileType

                    // Image previews get an empty previewPath and the size measured above, which
                    // may be -1.
                    navController.navigate(
                        CirclesNavScreens.CircleAttachmentPreview(
                            previewPath = "",
                            uri = Uri.fromFile(copy).toString(),
                            isVideo = false,
                            name = fileName.value,
                            mimeType = fileType,
                            size = fileSize.longValue,
                        )
                    )
                } else if (isVideo == true) {
                    with(fragment) {
                        // The original content Uri, not the local copy, is handed to the
                        // compressor. The this@ qualifier on the last argument selects the
                        // picker's context, because inside with(fragment) a bare context would
                        // resolve on the fragment first.
                        fragment.compressor(
                            data,
                            startLoading = CirclesHomeFragmentFilePickerOnStart(fragment),
                            finishLoading = CirclesHomeFragmentFilePickerOnStop(fragment),
                            getCompressorDetails = CirclesHomeFragmentFilePickerCompress(fragment, scope, navController),
                            compressionProgress = CirclesHomeFragmentFilePickerProgress(compressorProgress),
                            tooLargeErrorMessage = CirclesHomeFragmentFilePickerCompressDone(scope, fragment, this@CirclesHomeFragmentFilePicker.context)
                        )
                    }
                } else {
                    // Files that are neither image nor video, including those of unknown type,
                    // only set this flag after the copy has been stored.
                    isFilePicker.value = true
                }
            }
        }
    }
}

/** Compression of a picked video starts: the chat shows its loading state. */
internal class CirclesHomeFragmentFilePickerOnStart(private val fragment: CirclesHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.startLoading()
    }
}

/** Compression ended (done or failed): the loading state ends. */
internal class CirclesHomeFragmentFilePickerOnStop(private val fragment: CirclesHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.stopLoading()
    }
}

/**
 * The compressed video replaces the picked one as the attachment, and its preview opens (on the
 * main thread, since it navigates).
 */
internal class CirclesHomeFragmentFilePickerCompress(
    private val fragment: CirclesHomeFragment,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
) : (File, String) -> Unit {
    override fun invoke(compressedFile: File, path: String) {
        fragment.videoImageStringUri = Uri.fromFile(compressedFile).toString()
        fragment.imgFormat = ""
        fragment.imageStringUri = ""
        scope.launch(Dispatchers.Main) {
            CirclesHomeFragmentVideoPreview(navController, path, compressedFile).invoke()
        }
    }
}

/** Compression progress, 0..1, shown by the chat's upload overlay. */
internal class CirclesHomeFragmentFilePickerProgress(private val compressorProgress: MutableFloatState) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // The value is written as given, with no clamping to the 0..1 range.
        compressorProgress.floatValue = progress
    }
}

/**
 * The video stays too large even after compressing: the user is told so, compression stops and
 * the loading state ends.
 */
internal class CirclesHomeFragmentFilePickerCompressDone(
    private val scope: CoroutineScope,
    private val fragment: CirclesHomeFragment,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch(Dispatchers.Main) {
            Toast.makeText(context, context.getString(R.string.error_file_size_exceeds_limit), Toast.LENGTH_SHORT).show()
        }
        // Cancelling and stopLoading run at once, while the toast is posted to the main dispatcher
        // and may appear after them.
        VideoCompressor.cancel()
        fragment.viewModel.stopLoading()
    }
}
