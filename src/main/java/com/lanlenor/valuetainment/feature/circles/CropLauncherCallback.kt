/*
 * Handles the result of an image crop: on success it copies the cropped image into local storage
 * and publishes the copy and its URI through two Compose states, and on failure it only logs the
 * error.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageView
import com.lanlenor.valuetainment.voice.LocalStorageManager
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

internal class CropLauncherCallback(
    private val fragment: CirclesHomeFragment,
    private val context: Context,
    private val circleImgFile: MutableState<File?>,
    private val circleImgState: MutableState<String>
) : (CropImageView.CropResult) -> Unit {
    override fun invoke(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            // Runs in the fragment's lifecycle scope, so the copy is cancelled if the fragment's
            // lifecycle is destroyed before it finishes.
            fragment.lifecycleScope.launch {
                val localStorageManager: LocalStorageManager =
                    fragment.getKoinScope().get()
                val fileName = fragment.getFileName(
                    context.contentResolver,
                    result.uriContent ?: Uri.EMPTY
                )
                circleImgFile.value = localStorageManager.createFileCopy(
                    result.uriContent ?: Uri.EMPTY,
                    fileName
                )
                circleImgState.value = result.uriContent.toString()
            }
        } else {
            Timber.e("Error cropping image: ${result.error}")
        }
    }
}
