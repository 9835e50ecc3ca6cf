/*
 * Shows a comment string in a scrollable text view inside a Material alert dialog that a tap
 * outside does not close; its cancel button dismisses it. The comment comes from the constructor,
 * or from the "COMMENT" key after recreation, and onSaveInstanceState writes it back under that
 * key. The view binding is only usable between onCreateDialog, which sets it, and onDestroyView,
 * which clears it.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.DialogViewCancelCommentBinding

/**
 * Shows the comment left when a call was cancelled
 */
class ViewCancelCommentDialog(private var comment: String = "") : DialogFragment() {

    companion object {
        const val TAG = "ViewCommentDialog"
    }

    private var _binding: DialogViewCancelCommentBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateDialog binds the view or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A recreated fragment is built with the no-argument constructor, so the comment only
        // comes back from the saved "COMMENT" key, before setupUi writes it to the view.
        savedInstanceState?.getString("COMMENT")?.let { comment = it }
        var dialog: AlertDialog? = null
        activity?.let {
            val builder = MaterialAlertDialogBuilder(it, R.style.ThemeOverlay_MaterialAlertDialog_Rounded)
            val inflater = requireActivity().layoutInflater
            val view = inflater.inflate(R.layout.dialog_view_cancel_comment, null)
            _binding = DialogViewCancelCommentBinding.bind(view)
            builder.setView(view).setCancelable(false)
            // Must follow the bind call above, because setupUi goes through binding.
            setupUi()
            dialog = builder.create()
            dialog?.setCanceledOnTouchOutside(false)
        }
        // With no attached activity the let block is skipped, dialog stays null and this throws.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun setupUi() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // Lets a comment longer than the text view's height scroll inside it.
        binding.tvComment.movementMethod = ScrollingMovementMethod()
        binding.tvComment.text = comment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreateDialog reads, so the text survives recreation.
        outState.putString("COMMENT", comment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
