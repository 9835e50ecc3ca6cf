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
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

/**
 * Result callback for the file picker. It copies the chosen file locally, then sends it to
 * cropping or preview, to video compression, or to the generic file flow, depending on its MIME
 * type.
 */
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
        val data = result.data?.data
        // A null data Uri, as on a cancelled pick, leaves all state untouched.
        data?.let {
            val resolver = context.contentResolver
            val fileType = resolver.getType(data)
            // Both flags are null when the resolver reports no type, so the checks below use ==
            // true and an unknown type falls to the last branch.
            val isVideo = fileType?.startsWith("video")
            val isImage = fileType?.startsWith("image")

            fileName.value = fragment.getFileName(resolver, data)
            // Stays -1 when no descriptor can be opened for the Uri.
            fileSize.longValue = resolver.openFileDescriptor(data,"r")?.use {
                it.statSize
            } ?: -1L

            fragment.lifecycleScope.launch {
                val loader = fragment.getKoinScope().get<LocalStorageManager>()
                // If the copy fails, nothing below runs, so the Uri and MIME type keep their
                // previous values.
                val copy = loader.createFileCopy(data, fileName.value) ?: return@launch
                fileUri.element = Uri.fromFile(copy)
                fileMimeType.element = fileType ?: ""

                if (isImage == true) {
                    // Read before the call because the callback passed in sets fromCYOC back to
                    // false.
                    val shouldExecuteCYOC = fromCYOC.value

                    val shouldReturn = handleCropImage(
                        shouldExecuteCYOC,
                        cropLauncher,
                        data,
                        { fromCYOC.value = false }
                    )
                    // A true result skips the preview navigation below.
                    if (shouldReturn) return@launch

                    // The preview is given the local copy, not the picked content Uri.
                    fragment.imageStringUri = Uri.fromFile(copy).toString()
                    fragment.videoImageStringUri = ""
                    fragment.imgFormat = fileType

                    navController.navigate(
                        CirclesNavScreens.CircleAttachmentPreview(
                            videoImageURI = "",
                            imageURI = Uri.fromFile(copy).toString(),
                            isVideo = false,
                            videoName = fileName.value,
                            imgFormat = fileType,
                            fileSize = fileSize.longValue,
                        )
                    )
                } else if (isVideo == true) {
                    with(fragment) {
                        // The compressor gets the picked Uri, not the local copy.
                        fragment.compressor(
                            data,
                            onStart = CirclesHomeFragmentFilePickerOnStart(fragment),
                            onStop = CirclesHomeFragmentFilePickerOnStop(fragment),
                            onCompress = CirclesHomeFragmentFilePickerCompress(fragment, scope, navController),
                            onProgress = CirclesHomeFragmentFilePickerProgress(compressorProgress),
                            onCompressDone = CirclesHomeFragmentFilePickerCompressDone(scope, fragment, context)
                        )
                    }
                } else {
                    // Neither image nor video, including an unknown type.
                    isFilePicker.value = true
                }
            }
        }
    }
}
