/*
 * A DialogFragment that shows the no-connection layout and cannot be closed by back, by a touch
 * outside or by cancelling. Its try-again button dismisses it, but only when its own CheckNetwork
 * reports a network. That CheckNetwork is created in onCreate and unregistered in onDestroy, so
 * the two calls form a pair over the fragment's life. The window comes from onCreateDialog, styled
 * by theme, and the content comes from onCreateView.
 */
package com.lanlenor.valuetainment.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.DialogInternetStatusBinding

class InternetStatusDialog : DialogFragment() {
    var theme: Style = Style.DARK
    /**
     * This is assigned in onCreate, and onDestroy and the button handler read it, so any read
     * before onCreate throws.
     */
    lateinit var checkNetwork: CheckNetwork
    private var binding: DialogInternetStatusBinding? = null

    override fun onSaveInstanceState(outState: Bundle) {
        // A fixed entry is stored so the saved bundle is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.isCancelable = true
        retainInstance = true
        super.onCreate(savedInstanceState)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.setStatusBarColor(resources.getColor(R.color.white))
        checkNetwork = CheckNetwork(requireContext())
    }

    override fun onDestroy() {
        checkNetwork.unregisterNetworkCallback()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent, so the root's layout attributes from XML are not
        // applied against a container.
        val view = inflater.inflate(R.layout.dialog_internet_status, null)
        view.findViewById<MaterialButton>(R.id.btn_try_again).apply {
            // While no network is reported, the tap does nothing and the dialog stays.
            this?.setOnClickListener {
                if (checkNetwork.isNetworkAvailable) {
                    dismiss()
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogInternetStatusBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is themed with the resource id held by theme. Without a context the dialog is
        // null, and the `!!` on return then throws.
        val dialog = context?.let { Dialog(it, theme.type) }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Consume every key event so the back button cannot close the dialog
        dialog?.setOnKeyListener { _, _, _ ->
            true
        }
        return dialog!!
    }
    @Suppress("unused")
    enum class Style(val type: Int) {
        DARK(R.style.ThemeInternetStatusDialog)
    }
}
