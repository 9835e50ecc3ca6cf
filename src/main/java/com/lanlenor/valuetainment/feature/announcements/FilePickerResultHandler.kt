/*
 * Handles the result of a file-picker activity by passing the picked Uri to the fragment's
 * compressor and wiring each compressor callback to the fragment's view model, the shared progress
 * state or the nav controller. When the compressor reports its details, the file, Uri, name, size,
 * id list and path go into the view model before the handler navigates to the media screen. A
 * too-large report shows a toast, cancels the compression and ends the loading state.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavHostController
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.navigation.BlastNavScreens
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilePickerResultHandler(
  private val fragment: AnnouncementsFragment,
  private val scope: CoroutineScope,
  private val navController: NavHostController,
  private val compressorProgress: MutableState<Float>,
  private val composeView: ComposeView,
) : (ActivityResult) -> Unit {
  override fun invoke(result: ActivityResult) {
    val uri = result.data?.data
    // A result with no intent or no data Uri does nothing: no compression is started and no
    // loading state is entered.
    if (uri != null) {
      // compressor is a Fragment extension declared inside BaseFragment
      with(fragment) {
        compressor(
          uri = uri,
          startLoading = { fragment.viewModel.startLoading() },
          finishLoading = { fragment.viewModel.finishLoading() },
          getCompressorDetails = { file: File, path: String? ->
            val listIds = fragment.viewModel.getListOfIds
            fragment.viewModel.file = file
            fragment.viewModel.getUri(uri)
            fragment.viewModel.getFileName(file.name)
            fragment.viewModel.getFileSize(file.length())
            fragment.viewModel.getIdList(listIds ?: emptyList())
            fragment.viewModel.getPath(path ?: "")
            scope.launch {
              // NavController must be driven from the main thread, so only the navigation step is
              // switched to Dispatchers.Main. It runs after every view model value above has been
              // set.
              withContext(Dispatchers.Main) {
                navController.navigate(BlastNavScreens.AnnouncementMediaScreen)
              }
            }
          },
          compressionProgress = { progress -> compressorProgress.value = progress },
          tooLargeErrorMessage = {
            scope.launch(Dispatchers.Main) {
              // The toast is posted on Main, while cancel and finishLoading run right away without
              // waiting for it.
              Toast
                .makeText(
                  composeView.context,
                  composeView.context.getString(R.string.error_file_size_exceeds_limit),
                  Toast.LENGTH_SHORT,
                ).show()
            }
            VideoCompressor.cancel()
            fragment.viewModel.finishLoading()
          },
        )
      }
    }
  }
}
