/*
 * Handles the camera's capture result. On success the photo at tempImg goes through the same crop
 * handling as picked images, and on failure nothing happens.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

class CirclesHomeFragmentImgCamera(
    private val cropLauncher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>,
    private val tempImg: Uri,
    private val fromCYOC: MutableState<Boolean>
): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val shouldExecuteCYOC = fromCYOC.value

            // The Boolean this call returns is ignored, since nothing follows the crop step here.
            handleCropImage(
                shouldExecuteCYOC,
                cropLauncher,
                tempImg,
                { fromCYOC.value = false }
            )
        }
    }
}
