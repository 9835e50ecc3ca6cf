/*
 * Shows a bottom sheet with a discount offer built from fragment arguments. onCreate reads the
 * expert name, percent and expiry text into fields. onCreateView inflates the view binding, which
 * replaces the layout passed to the constructor. onViewCreated formats both texts and wires the
 * button. onDestroyView releases the callback and the binding.
 */
package com.lanlenor.valuetainment.feature.chats.individual.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.BottomSheetDiscountIndividualBinding

class ReceivedDiscountBottomSheet :
    BottomSheetDialogFragment(R.layout.bottom_sheet_discount_individual) {
    companion object {
        const val TAG = "IndividualDiscountBottomSheet"
        const val ARG_DISCOUNT_PERCENT = "DiscountPercent"
        const val ARG_EXPIRE_TIME = "ExpireTime"
        const val ARG_EXPERT_NAME = "ExpertName"
    }

    /**
     * Set by the caller after creating the sheet. It is cleared in onDestroyView, so it must be
     * set again if the view is recreated.
     */
    var doneClick: (() -> Unit)? = null
    private var discountPercent: Int = 0
    private var expertName: String = ""
    private var expireTime: String = ""

    private var _binding: BottomSheetDiscountIndividualBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, the fields keep their defaults of 0 and empty strings.
        arguments?.apply {
            expertName = getString(ARG_EXPERT_NAME) ?: ""
            // A bundle without this key yields 10, not the field's default of 0.
            discountPercent = getInt(ARG_DISCOUNT_PERCENT, 10)
            expireTime = getString(ARG_EXPIRE_TIME) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDiscountIndividualBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name and then the percent fill the string resource's placeholders in that order.
        binding.tvTitle.text =
            getString(R.string.discount_individual_title, expertName, discountPercent)
        binding.tvDesc.text =
            getString(R.string.discount_expiration_duration, expireTime)
        binding.btnGiveDiscount.setOnClickListener {
            // The callback runs before dismiss, while onDestroyView has not yet cleared it.
            doneClick?.invoke()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        doneClick = null
        _binding = null
    }
}
