/*
 * Callable action that reacts to an oversized file: it shows the file-size-limit error toast,
 * cancels the running video compression and tells the fragment's view model to stop loading.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.lanlenor.valuetainment.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CancelCompressionAction(
    private val scope: CoroutineScope,
    private val fragment: CirclesHomeFragment,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The toast is posted on the main dispatcher, and launch returns at once, so the cancel
        // below does not wait for it.
        scope.launch(Dispatchers.Main) {
            Toast.makeText(
                context,
                context.getString(R.string.error_file_size_exceeds_limit),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        VideoCompressor.cancel()
        fragment.viewModel.stopLoading()
    }
}
