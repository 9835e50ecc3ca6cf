/*
 * Saves a file message's media to public storage, downloading through a temporary file into the
 * public output URI.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class SaveMediaAction(
    private val message: MessageItemState,
    private val viewModel: CirclesViewModel,
) {
    fun run() {
        val fileContent =
            message.content as? MessageItemState.Content.FileMessageItemState ?: return
        val url = fileContent.url ?: return
        // Returns early if the service already has a download for this URL.
        if (viewModel.mediaDownloadService.hasDownload(url)) return
        fileContent.isDownloadStarted.value = true
        val name = fileContent.name ?: message.id
        // E.g. "clip.mp4" gives "mp4", a dotless name gives "", and a null name uses message.id
        // with no extension.
        val extension = (fileContent.name)?.substringAfterLast(".", "").orEmpty()
        val outputUri = viewModel.storageManager.createPublicDirectoryFile(name, extension)
        if (outputUri != null) {
            val tempFile = viewModel.storageManager.createTemporaryFile()
            viewModel.mediaDownloadService.downloadToPublicFolder(url, tempFile, outputUri, name)
        }
    }
}
