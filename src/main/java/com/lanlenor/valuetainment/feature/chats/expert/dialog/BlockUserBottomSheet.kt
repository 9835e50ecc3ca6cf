/*
 * Shows a bottom sheet asking the user to confirm blocking a person, with that person's name and
 * picture. getInstance stores the name and picture in the fragment arguments, onCreate reads them
 * back into fields, and onViewCreated fills the inflated binding. The caller registers the block
 * action through blockUser. The block button runs that action, if one is set, and then dismisses
 * the sheet.
 */
package com.lanlenor.valuetainment.feature.chats.expert.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.BlockUserBottomSheetBinding

class BlockUserBottomSheet : BottomSheetDialogFragment(R.layout.block_user_bottom_sheet) {

    lateinit var binding: BlockUserBottomSheetBinding

    private var listener: (() -> Unit)? = null
    private var individualName: String = ""
    private var individualPicture: String = ""

    fun blockUser(blockUser: () -> Unit) {
        listener = blockUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or missing keys leave both fields as empty strings, so the view code
        // never gets null.
        arguments?.let { args ->
            individualName = args.getString("arg_individual_name") ?: ""
            individualPicture = args.getString("arg_individual_picture") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BlockUserBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The title is the block string resource, a space, the name and a question mark.
            tvUserName.text = "${getString(R.string.block_string)} $individualName?"
            // If the picture cannot be loaded, Glide shows the user placeholder drawable in its
            // place.
            Glide.with(requireContext())
                .load(individualPicture)
                .error(R.drawable.img_user_placeholder)
                .into(userImageView)
            btnBlock.setOnClickListener {
                // If blockUser was never called, the listener is null, so the button only
                // dismisses the sheet.
                listener?.invoke()
                dismiss()
            }
        }
    }


    companion object {
        fun getInstance(
            individualName: String,
            individualPicture: String,
        ): BlockUserBottomSheet =
            BlockUserBottomSheet().apply {
                // These keys must match the ones read in onCreate, or the sheet shows empty
                // values.
                arguments = Bundle().apply {
                    putString("arg_individual_name", individualName)
                    putString("arg_individual_picture", individualPicture)
                }
            }
    }
}
