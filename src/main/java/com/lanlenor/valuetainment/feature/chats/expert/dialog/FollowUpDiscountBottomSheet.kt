package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.BottomSheetFollowUpDiscountBinding

class FollowUpDiscountBottomSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_follow_up_discount) {

    companion object {
        const val TAG = "FollowUpDiscountBottomSheet"
        const val ARG_INDIVIDUAL_NAME = "IndividualName"
        const val ARG_DISCOUNT = "DiscountPercent"
    }

    private var _binding: BottomSheetFollowUpDiscountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    var sendMessage: ((Boolean) -> Unit)? = null

    private var individualName: String = ""
    private var discountPercent: Int = 0
    private var giveDiscount: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            individualName = it.getString(ARG_INDIVIDUAL_NAME) ?: ""
            // Without arguments the name stays empty and the percent stays 0, and both still go
            // into the strings below.
            discountPercent = it.getInt(ARG_DISCOUNT, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFollowUpDiscountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The format takes the name first and then the percent, for example a name and 15.
            tvTitle.text = getString(R.string.discount_bottom_sheet_title, individualName, discountPercent)
            btnGiveDiscount.text = getString(R.string.bottom_sheet_btn_give_discount, discountPercent)
            btnGiveDiscount.setOnClickListener {
                giveDiscount = true
                dismiss()
            }
            btnDeclineDiscount.setOnClickListener {
                giveDiscount = false
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal ends here, including a swipe or an outside tap. Only the give button
        // sets the flag, so any other way out by the user reports false. The callback runs before
        // the superclass handles the dismissal.
        sendMessage?.let { it(giveDiscount) }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // The callback is dropped before the base teardown, which calls onDismiss for a sheet the
        // user did not close (a rotation, the host going away), so that reports no choice. A
        // recreated sheet has no callback, and its buttons then only dismiss it.
        sendMessage = null
        super.onDestroyView()
        _binding = null
    }
}
