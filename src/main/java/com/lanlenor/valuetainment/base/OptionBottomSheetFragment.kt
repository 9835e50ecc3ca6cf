/*
 * Shows a list of options in a bottom sheet and reports the tapped one through callBack, and in
 * PROFILE_PICTURE mode also previews a picked picture and saves it. newInstance packs the args
 * into the bundle as JSON, and onViewCreated decodes them before the observer and adapter are set
 * up, since both read optionBottomSheetArgs. In PROFILE_PICTURE mode the sheet collects picked
 * URIs from ProfileFormActivity's view model and hands the chosen one back to it on save, so the
 * host has to be that activity.
 */
package com.lanlenor.valuetainment.base

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.adapter.BottomSheetListAdapter
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.databinding.BottomSheetListOptionsBinding
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationActivity

import kotlinx.coroutines.launch

class OptionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so no view is held after the view is gone.
     */
    private var _binding: BottomSheetListOptionsBinding? = null

    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    var callBack: OnObjectSelected? = null

    private lateinit var bottomSheetAdapter: BottomSheetListAdapter

    private lateinit var optionBottomSheetArgs: OptionBottomSheetArgs

    /**
     * Latest picked image; null until the view model emits one, and set back to null by the delete
     * button.
     */
    private var profilePictureUri: Uri? = null

    companion object {
        private const val ARGS = "OptionBottomSheetArgs"
        private const val ENTIRY_IMAGE_URL = "entityImageUrl"
        fun newInstance(
            args: OptionBottomSheetArgs,
            entityImageUrl: String? = null,
        ) = OptionBottomSheetFragment()
            .apply {
                // The args travel as a JSON string; the image URL may be null, and Glide then
                // loads nothing into the profile image.
                arguments = bundleOf(
                    ARGS to Gson().toJson(args),
                    ENTIRY_IMAGE_URL to entityImageUrl
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetListOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = arguments?.getString(ARGS).orEmpty()
        // Malformed JSON throws, and runCatching turns that into null.
        val args = runCatching {
            Gson().fromJson<OptionBottomSheetArgs>(data, object : TypeToken<OptionBottomSheetArgs>() {}.type)
        }.getOrNull()
        // Returning here leaves the sheet without a title, list or listeners.
        if (args == null) return

        optionBottomSheetArgs = args

        binding.textViewTitle.text = optionBottomSheetArgs.titleList

        val urlProfile = arguments?.getString(ENTIRY_IMAGE_URL)
        Glide.with(this).load(urlProfile).into(binding.imageViewProfile)

        // Both calls read optionBottomSheetArgs, so they must run after it is assigned.
        setupObservers()
        setupAdapter()

        if (optionBottomSheetArgs.options.spinnerListTypes == SpinnerListTypes.PROFILE_PICTURE) {
            binding.cardViewProfileImageContainer.visibility = View.VISIBLE
            binding.textViewInfo.visibility = View.VISIBLE
            binding.buttonsLayout.visibility = View.VISIBLE
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                isFitToContents = true
                expandedOffset = 1
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }

        binding.imageViewClose.setOnClickListener {
            dismiss()
            if (activity is TwoFactorAuthenticationActivity) {
                (activity as TwoFactorAuthenticationActivity).showKeyboard()
            }
        }

        // Disabling save here means save cannot run with the URI just cleared to null.
        binding.imageViewDeletePicture.setOnClickListener {
            profilePictureUri = null
            binding.saveBtn.isEnabled = false
            binding.imageViewDeletePicture.visibility = View.GONE
            binding.imageViewProfile.setImageResource(R.drawable.profile_placeholder)
        }

        // The button is enabled only after a non-null URI arrives, which is what the non-null
        // assertion depends on.
        binding.saveBtn.setOnClickListener {
            (activity as ProfileFormActivity).viewModel.saveProfileAction(profilePictureUri!!)
            dismiss()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupAdapter() {
        bottomSheetAdapter = BottomSheetListAdapter(
            optionsList = mutableListOf(),
            type = optionBottomSheetArgs.options.spinnerListTypes,
            highlightSelectedOption = optionBottomSheetArgs.highlightSelectedOption,
            listener = { spinnerListObject ->
                callBack?.onObjectSelected(
                    optionBottomSheetArgs.options.spinnerListTypes,
                    spinnerListObject
                )
                /**
                 * For a PROFILE_PICTURE type the dialog stays open after a selection.
                 */
                if (optionBottomSheetArgs.options.spinnerListTypes != SpinnerListTypes.PROFILE_PICTURE) {
                    dismiss()
                }
            }
        )

        // The adapter starts with an empty list and is filled here from the args.
        bottomSheetAdapter.updateList(optionBottomSheetArgs.options.spinnerListObject)

        binding.recyclerViewOptions.adapter = bottomSheetAdapter
    }

    private fun setupObservers() {
        if (optionBottomSheetArgs.options.spinnerListTypes == SpinnerListTypes.PROFILE_PICTURE) {
            // flowWithLifecycle pauses collection while the fragment is below STARTED and resumes
            // it afterwards, so the views are only updated while visible.
            lifecycleScope.launch {
                (activity as ProfileFormActivity).viewModel.pickedProfilePictureUri
                    .flowWithLifecycle(lifecycle)
                    .collect {
                        // A null emission only disables save and leaves the preview and delete
                        // icon as they were.
                        if (it != null) {
                            binding.saveBtn.isEnabled = true
                            binding.imageViewDeletePicture.visibility = View.VISIBLE
                            changeProfilePic(it)
                            profilePictureUri = it
                        } else {
                            binding.saveBtn.isEnabled = false
                        }
                    }
            }
        }
    }

    /**
     * Takes Any so the same Glide call can load a Uri.
     */
    private fun changeProfilePic(image: Any) {
        Glide.with(this).load(image).into(binding.imageViewProfile)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callBack = null
        _binding = null
    }

    /**
     * The type tells the host which list the selected object came from.
     */
    interface OnObjectSelected {
        fun onObjectSelected(type: SpinnerListTypes, spinnerListObject: SpinnerListObject)
    }
}
