/*
 * Shows a bottom sheet where the user toggles categories in a wrapping flex layout and hands the
 * edited list to an OnSaved callback. The secondary constructor supplies both the list and the
 * callback. onViewCreated sets up the sheet and its buttons before binding the adapter, whose
 * toggles change the entities in place and enable saving.
 */
package com.lanlenor.valuetainment.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.FragmentSelectCategoriesBinding
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.AllCategoriesAdapter

/**
 * The categories and callBack are held only in memory, so a sheet the system recreates (after a
 * rotation) has none and dismisses itself.
 */
class SelectCategoriesFragment() :
    BottomSheetDialogFragment() {

    /**
     * Defaults to empty so a sheet built by the no-argument constructor still has a list to read
     * before it dismisses.
     */
    private var categories: List<CategoryEntity> = emptyList()
    private var callBack: OnSaved? = null

    constructor(categories: List<CategoryEntity>, callBack: OnSaved) : this() {
        this.categories = categories
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Allowing state loss lets the dismissal go ahead even when the fragment's state has
        // already been saved.
        if (callBack == null) dismissAllowingStateLoss()
    }

    interface OnSaved {
        fun onSaved(categories: List<CategoryEntity>)
    }

    private lateinit var binding: FragmentSelectCategoriesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Flips the matching entity's state the same way as the full-screen list and enables save.
        // Once enabled, the button stays enabled even if the user toggles back to the starting
        // selection.
        val allCategoriesAdapter = AllCategoriesAdapter(
            allCategoriesList = categories,
            isMultipleSelection = true,
            listener = {
                categories.firstOrNull { category ->
                    category.id == it.id
                }?.state = categories.firstOrNull { category ->
                    category.id == it.id
                }?.state != true
                binding.buttonSaveAllCategories.isEnabled = true
            }
        )

        binding.recyclerViewAllCategories.run {
            layoutManager = FlexboxLayoutManager(activity)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = allCategoriesAdapter
        }
        allCategoriesAdapter.updateList(categories)
    }

    private fun setUpView() {
        val dialog = dialog as? BottomSheetDialog
        // When the dialog is missing or is not a BottomSheetDialog, this setup is skipped.
        // Otherwise the sheet opens fully expanded and cannot be dragged.
        dialog?.behavior?.apply {
            isFitToContents = true
            expandedOffset = 20
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }

        //CLOSE BUTTON
        binding.imageViewClose.setOnClickListener {
            this.dismiss()
        }

        //SAVE BUTTON
        binding.buttonSaveAllCategories.setOnClickListener {
            // The callback receives the very list it supplied, carrying the toggled states. The
            // close button skips the callback, but those in-place edits remain.
            callBack?.onSaved(categories)
            this.dismiss()
        }
    }
}
