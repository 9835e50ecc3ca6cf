/*
 * Previews a video from a URI in an ExoPlayer inside a bottom sheet and lets the user submit or
 * back out. getInstance puts the URI and a price string in the arguments. onViewCreated wires the
 * three buttons, attaches the lazily built player to the PlayerView and opens the sheet expanded.
 * Only submit calls the listener given to setOnSubmitListener, while close and cancel just
 * dismiss. onDestroyView stops and releases the player.
 */
package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R

class PreviewDialog : BottomSheetDialogFragment(R.layout.dialog_preview_video) {

    private var listener: (() -> Unit)? = null

    fun setOnSubmitListener(block: () -> Unit) {
        listener = block
    }

    companion object {
        /**
         * Stores the URI and price under the same keys that onViewCreated and the player
         * initializer read back.
         */
        fun getInstance(uri: Uri, price: String): PreviewDialog = PreviewDialog().apply {
            this.arguments = Bundle().apply {
                putParcelable("URI", uri)
                putString("PRICE", price)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        // The listener runs before the dismissal. It lives only in a field, so a dialog the system
        // rebuilds has no listener and submit then only dismisses it.
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            listener?.invoke()
            dismiss()
        }

        requireArguments().getString("PRICE", "")

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<PlayerView>(R.id.player_view).player = player

        // The sheet opens fully expanded, and with a peek height of zero there is no partly shown
        // resting height.
        BottomSheetBehavior.from(requireDialog().findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
            .apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = 0
            }
    }

    /**
     * The player is built on first access, which is the PlayerView assignment in onViewCreated. It
     * needs the URI argument, and it prepares the media without starting playback.
     */
    private val player by lazy {
        val uri: Uri? = requireArguments().getParcelable<Parcelable>("URI") as? Uri

        ExoPlayer.Builder(requireContext()).build().apply {
            setMediaItem(MediaItem.fromUri(uri!!))
            prepare()
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player.stop()
        player.release()
    }
}
