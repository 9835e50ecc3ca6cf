/*
 * Handles the recorder result by compressing the file at the fragment's temp URI and mirroring
 * progress into a Compose state. It then stores the output's file, URI, name, size, ID list and
 * path in the view model and navigates on. An oversized file instead shows a toast, cancels
 * compression and ends loading.
 */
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
	private val fragment: AnnouncementsFragment,
	private val scope: CoroutineScope,
	private val navController: NavHostController,
	private val compressorProgress: MutableState<Float>,
	private val composeView: ComposeView,
) : Function1<Boolean, Unit> {
	override fun invoke(selected: Boolean) {
		if (!selected) return
		// A null tempUri here throws from the !! assertion.
		val uri = fragment.tempUri!!
		// compressor is a member extension of BaseFragment; the size limit keeps its default value
		with(fragment) {
			fragment.compressor(uri,
					startLoading = CompressorStartLoadingAction(fragment), finishLoading = CompressorFinishLoadingAction(fragment), getCompressorDetails = { file, path ->
				fragment.viewModel.file = file
				fragment.viewModel.getUri(fragment.tempUri)
				fragment.viewModel.getFileName(file.name)
				fragment.viewModel.getFileSize(file.length())
				fragment.viewModel.getIdList(fragment.viewModel.getListOfIds ?: emptyList())
				fragment.viewModel.getPath(path ?: "")
				scope.launch {
					// Navigation is launched only after all the view model setters above have run,
					// since it follows them in the callback.
					fragment.navigateAfterCompress(navController)
				}
			}, compressionProgress = { progress -> compressorProgress.value = progress }, tooLargeErrorMessage = {
				scope.launch(Dispatchers.Main) {
					// Shown on the Main dispatcher so the Toast runs on the UI thread, whichever
					// thread reports the size error.
					Toast.makeText(composeView.context, composeView.context.getString(com.lanlenor.valuetainment.R.string.error_file_size_exceeds_limit), Toast.LENGTH_SHORT).show()
				}
				VideoCompressor.cancel()
				fragment.viewModel.finishLoading()
			})
		}
	}
}
