package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.designsystem.bottomsheet.MinnectBottomSheet
import com.lanlenor.valuetainment.theme.MinnectTheme

class RetryUploadBottomSheet : BottomSheetDialogFragment() {

    /**
     * Held only in memory, not in arguments, so these are null after the fragment is recreated,
     * and the buttons then only dismiss the sheet.
     */
    var onRetry: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null
    private var isVideo: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing bundle or key leaves isVideo false, so the sheet shows "Audio".
            isVideo = it.getBoolean(ARG_IS_VIDEO, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Releases the composition when the fragment's view lifecycle is destroyed, not when
            // the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MinnectTheme {
                    val dismiss by rememberUpdatedState(::dismiss)

                    MinnectBottomSheet(Modifier, false) {
                        // Each action runs its callback before dismissing; onDismiss runs none.
                        RetryUploadContent(
                            mediaType = if (isVideo) "Video" else "Audio",
                            onRetry = {
                                onRetry?.invoke()
                                dismiss()
                            },
                            onDelete = {
                                onDelete?.invoke()
                                dismiss()
                            },
                            onDismiss = { dismiss() }
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "RetryUploadBottomSheet"
        const val ARG_IS_VIDEO = "IsVideo"
    }
}
