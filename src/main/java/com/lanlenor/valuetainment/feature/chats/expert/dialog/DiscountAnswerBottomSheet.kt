/*
 * Shows a bottom sheet confirming a discount answer, with a person's name in the title and an
 * expiration time in the duration text. onCreate reads both values from the arguments under the
 * companion keys. onViewCreated formats them into string resources and wires the Done button,
 * which runs onDone and then dismisses the sheet. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.BottomSheetDiscountAnswerBinding

class DiscountAnswerBottomSheet :
    BottomSheetDialogFragment(R.layout.bottom_sheet_discount_answer) {
    /**
     * The caller assigns this directly; if it stays null, Done only dismisses the sheet.
     */
    var onDone: (() -> Unit)? = null

    private var individualName: String = ""
    private var expirationTime: String = ""

    private var _binding: BottomSheetDiscountAnswerBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Callers must put the values under ARG_INDIVIDUAL_NAME and ARG_EXPIRE_TIME; an absent key
        // leaves an empty string.
        arguments?.let { args ->
            individualName = args.getString(ARG_INDIVIDUAL_NAME) ?: ""
            expirationTime = args.getString(ARG_EXPIRE_TIME) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDiscountAnswerBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding){
            // Each resource is a format string; the name and the expiration time are passed as its
            // argument.
            tvTitle.text = getString(R.string.discount_answer_bottom_sheet_title, individualName)
            tvDuration.text = getString(R.string.discount_expiration_duration_answer, expirationTime)
            btnDone.setOnClickListener{
                onDone?.invoke()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding drops the references to the
        // destroyed views.
        _binding = null
    }

    companion object {
        const val TAG = "DiscountAnswerBottomSheet"
        const val ARG_INDIVIDUAL_NAME = "IndividualName"
        const val ARG_EXPIRE_TIME = "ExpireTime"
    }
}
