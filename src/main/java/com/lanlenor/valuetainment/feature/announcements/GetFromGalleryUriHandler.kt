/*
 * Turns a URI picked from the gallery into a compressed video for the announcement media screen.
 * Invoking it passes the URI to the fragment's compressor along with callbacks that toggle the
 * view model's loading state and write compression progress into a Compose state. On success, one
 * callback records the result's details on the view model and then navigates. On an oversized
 * file, another shows an error and cancels compression.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavHostController
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.navigation.BlastNavScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the picked URI by compressing video and navigating to declared screen
 */
class GetFromGalleryUriHandler(
    private val fragment: AnnouncementsFragment,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val compressorProgressState: MutableState<Float>,
    private val composeView: ComposeView)
: (Uri?) -> Unit
{

    override fun invoke(selectedItem: Uri?) {
        // A null URI does nothing, so no loading starts and no navigation happens.
        selectedItem?.let {
            // compressor is a member extension of the fragment, so the fragment is both receivers
            with(fragment) {
                // The details callback stores the file, source URI, name, size, id list and path
                // on the view model; a null id list becomes empty and a null path becomes "".
                compressor(selectedItem, startLoading = {fragment.viewModel.startLoading()}, finishLoading = {fragment.viewModel.finishLoading()}, getCompressorDetails = { file, path ->
                    val listOfIds = fragment.viewModel.getListOfIds
                    fragment.viewModel.file = file
                    fragment.viewModel.getUri(selectedItem)
                    fragment.viewModel.getFileName(file.name)
                    fragment.viewModel.getFileSize(file.length())
                    fragment.viewModel.getIdList(listOfIds ?: emptyList())
                    fragment.viewModel.getPath(path ?: "")
                    scope.launch {
                        // Navigation is moved to the main dispatcher, whatever dispatcher the
                        // scope or the callback runs on.
                        withContext(Dispatchers.Main) {
                            navController.navigate(BlastNavScreens.AnnouncementMediaScreen)
                        }
                    }
                }, compressionProgress = {progress ->
                    compressorProgressState.value = progress
                }, tooLargeErrorMessage = {
                    scope.launch(Dispatchers.Main) {
                        // Only the toast is posted to the main dispatcher; cancelling compression
                        // and ending loading run at once, so they may finish before the toast
                        // appears.
                        val context = composeView.context
                        val fileSizeExceedsLimit = context.getString(R.string.error_file_size_exceeds_limit)
                        Toast.makeText(
                            context,
                            fileSizeExceedsLimit,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    VideoCompressor.cancel()
                    fragment.viewModel.finishLoading()
                }
                )
            }
        }

    }
}
