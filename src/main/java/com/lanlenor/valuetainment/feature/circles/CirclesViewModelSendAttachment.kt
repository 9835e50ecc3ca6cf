package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.core.net.toFile
import com.lanlenor.valuetainment.data.chat.model.MediaUpload

/**
 * Handles the upload of a media or file attachment to the circle.
 *
 * @param uri The [Uri] of the file to upload.
 * @param mimeType The MIME type of the file (image, video, audio, or file).
 * @param replyId Optional ID for replying to another message.
 * @param forceFileName Optional filename to override the default name.
 */
internal suspend fun CirclesViewModel.sendAttachment(
    uri: Uri,
    mimeType: String?,
    replyId: String?,
    forceFileName: String?,
) {
    // toFile() only accepts a file-scheme Uri and throws IllegalArgumentException for any other
    // scheme, such as content.
    val file = uri.toFile()
    // Determine media type based on MIME type
    val type = when {
        // Only the prefix is checked, so "video/mp4" maps to Video, while null or
        // "application/pdf" falls through to File.
        mimeType?.startsWith("video") == true -> MediaUpload.MediaType.Video
        mimeType?.startsWith("audio") == true -> MediaUpload.MediaType.Audio
        mimeType?.startsWith("image") == true -> MediaUpload.MediaType.Image
        else -> MediaUpload.MediaType.File
    }

    // Register the upload with the media upload controller
    mediaUploadController.addCircleUpload(
            replyId,
            circleId,
            forceFileName ?: file.name,
            uri,
            file.length(),
            type,
            mimeType ?: ""
    )
}
