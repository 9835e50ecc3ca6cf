package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/**
 * Returns true only when fromCYOC is set and the crop screen is launched; otherwise nothing is
 * done and the caller keeps the uri.
 */
fun handleCropImage(
    fromCYOC: Boolean,
    cropLauncher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>,
    uri: Uri,
    resetFromCYOC: () -> Unit = {}
): Boolean {
    if (fromCYOC) {
        resetFromCYOC()
        // The 390x208 minimum is exactly twice the fixed 195:104 ratio, so the smallest allowed
        // crop keeps that shape.
        cropLauncher.launch(
            CropImageContractOptions(
                uri = uri,
                cropImageOptions = CropImageOptions(
                    fixAspectRatio = true,
                    aspectRatioX = 195,
                    aspectRatioY = 104,
                    minCropResultWidth = 390,
                    minCropResultHeight = 208,
                    maxCropResultHeight = 1865,
                    maxCropResultWidth = 3500,
                    guidelines = CropImageView.Guidelines.ON,
                )
            )
        )
        return true
    }
    return false
}
