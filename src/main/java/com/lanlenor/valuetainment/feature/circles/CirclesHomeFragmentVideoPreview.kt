/*
 * Opens the attachment preview for a video file, taking its Uri, name and size from the file and
 * always labelling it video/mp4.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import java.io.File

class CirclesHomeFragmentVideoPreview(
    private val navController: NavHostController,
    private val path: String?,
    private val file: File
) {
    operator fun invoke() {
        navController.navigate(
            CirclesNavScreens.CircleAttachmentPreview(
                previewPath = path ?: "",
                uri = Uri.fromFile(file).toString(),
                isVideo = true,
                name = file.name,
                mimeType = "video/mp4",
                size = file.length()
            )
        )
    }
}
