package com.lanlenor.valuetainment.feature.announcements

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavHostController
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback run once the video recorder returns; nothing is done unless the selected flag is set.
 */
class GetFromVideoRecorderResultHandler(
	private val `$this_with`: AnnouncementsFragment,
	private val `$scope`: CoroutineScope,
	private val `$navController`: NavHostController,
	private val `$compressorProgress`: MutableState<Float>,
	private val `$this_apply`: ComposeView,
) : Function1<Boolean, Unit> {
	override fun invoke(selected: Boolean) {
		if (!selected) return
		// Throws if no recording URI was stored before this callback runs.
		val uri = `$this_with`.tempUri!!
		// compressor is a member extension of BaseFragment; the size limit keeps its default value
		with(`$this_with`) {
			`$this_with`.compressor(uri,
					startLoading = CompressorStartLoadingAction(`$this_with`), finishLoading = CompressorFinishLoadingAction(`$this_with`), getCompressorDetails = { file, path ->
				`$this_with`.viewModel.file = file
				`$this_with`.viewModel.getUri(`$this_with`.tempUri)
				`$this_with`.viewModel.getFileName(file.name)
				`$this_with`.viewModel.getFileSize(file.length())
				`$this_with`.viewModel.getIdList(`$this_with`.viewModel.getListOfIds ?: emptyList())
				`$this_with`.viewModel.getPath(path ?: "")
				`$scope`.launch {
					// Navigation is launched only after every view model field is set, so the next
					// screen sees the compressed file.
					`$this_with`.navigateAfterCompress(`$navController`)
				}
			}, compressionProgress = { progress -> `$compressorProgress`.value = progress }, tooLargeErrorMessage = {
				`$scope`.launch(Dispatchers.Main) {
					// A Toast must be shown from the main thread, so it is posted on
					// Dispatchers.Main. Cancelling and finishing loading do not wait for it.
					Toast.makeText(`$this_apply`.context, `$this_apply`.context.getString(com.lanlenor.valuetainment.R.string.error_file_size_exceeds_limit), Toast.LENGTH_SHORT).show()
				}
				VideoCompressor.cancel()
				`$this_with`.viewModel.finishLoading()
			})
		}
	}
}
