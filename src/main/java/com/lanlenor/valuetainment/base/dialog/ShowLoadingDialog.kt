package com.lanlenor.valuetainment.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.lanlenor.valuetainment.R

/**
 * A spinner over the screen while work is going on; shown and hidden by showLoading/hideLoading.
 * It is not cancelable unless showLoading is asked for it.
 */
class ShowLoadingDialog : DialogFragment() {

    private var style: Style = Style.DEFAULT

    fun setTheme(style: Style) {
        this.style = style
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), style.type).apply {
            // The title feature has to be dropped before the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(isCancelable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(requireContext()).apply {
            addView(
                ProgressBar(requireContext()).apply { isIndeterminate = true },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
    }

    enum class Style(val type: Int) {
        DEFAULT(R.style.CustomDialog)
    }
}
