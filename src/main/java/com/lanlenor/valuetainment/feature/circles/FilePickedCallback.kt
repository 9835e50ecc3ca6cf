/*
 * Receives the original and compressed video after a pick, records the compressed file's URI on
 * the fragment and clears its image fields, then navigates to the attachment preview for that
 * video.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FilePickedCallback(
    private val fragment: CirclesHomeFragment,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) : (File, String?) -> Unit {
    override fun invoke(originalFile: File, compressedFilePath: String?) {
        // With no compressed path this returns early, without touching the fragment or navigating;
        // the original file is never used.
        val compressionFile = File(compressedFilePath ?: return)
        fragment.videoImageStringUri = Uri.fromFile(compressionFile).toString()
        fragment.imgFormat = ""
        fragment.imageStringUri = ""

        scope.launch {
            // Navigation has to run on the main thread, so the call is switched there whatever
            // dispatcher the scope uses.
            withContext(Dispatchers.Main) {
                navController.navigate(
                    CirclesNavScreens.CircleAttachmentPreview(
                        compressedFilePath ?: "",
                        Uri.fromFile(compressionFile).toString(),
                        true,
                        compressionFile.name,
                        "video/mp4",
                        compressionFile.length()
                    )
                )
            }
        }
    }
}
