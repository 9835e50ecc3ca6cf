// Stand-in for the configuration types of an outside video compression library that Maven Central
// does not serve. Only the members the app calls.
package com.abedelazizshe.lightcompressorlibrary.config

import android.content.Context
import android.os.Environment
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import java.io.File

data class Configuration(
    val quality: VideoQuality,
    val isMinBitrateCheckEnabled: Boolean,
    val videoBitrateInMbps: Int?,
    val disableAudio: Boolean,
    val resizer: VideoResizer,
    val videoNames: List<String>
)

/** How the output frame is sized; [auto] keeps the source frame. */
enum class VideoResizer {
    auto
}

/** Shared folders an output video can be written to, by their Android directory name. */
enum class SaveLocation(val directoryName: String) {
    movies(Environment.DIRECTORY_MOVIES);

    /** The app's own external folder of this kind, or one under the internal files folder. */
    fun directory(context: Context): File =
        context.getExternalFilesDir(directoryName) ?: File(context.filesDir, directoryName)
}

data class SharedStorageConfiguration(val saveAt: SaveLocation)
