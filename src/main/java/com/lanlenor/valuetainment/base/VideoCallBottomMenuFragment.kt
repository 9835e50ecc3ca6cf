package com.lanlenor.valuetainment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.base.adapter.VideoCallBottomMenuAdapter
import com.lanlenor.valuetainment.base.model.VideoCallBottomMenuModel
import com.lanlenor.valuetainment.databinding.BottomSheetListOptionsBinding

/**
 * Bottom sheet that lists options under a title. A tapped option is passed to callBack.onSelected.
 * The title and options travel in the arguments, so a sheet the system recreates shows them again.
 */
class VideoCallBottomMenuFragment() : BottomSheetDialogFragment() {

    /**
     * Held only in memory, not in arguments, so it is null after the sheet is recreated, and a
     * tapped option then only dismisses the sheet.
     */
    private var callBack: OnMenuSelected? = null

    constructor(
         titleList: String,
         options: List<VideoCallBottomMenuModel>,
         callBack: OnMenuSelected
    ) : this() {
        arguments = bundleOf(ARG_TITLE to titleList, ARG_OPTIONS to ArrayList(options))
        this.callBack = callBack
    }

    private lateinit var bottomSheetAdapter: VideoCallBottomMenuAdapter
    /**
     * Set in onCreateView. onViewCreated and setupAdapter depend on that having run first.
     */
    private lateinit var binding: BottomSheetListOptionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetListOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTitle.text = requireArguments().getString(ARG_TITLE)
        setupAdapter()
    }

    private fun setupAdapter() {
        // The adapter is rebuilt whenever the view is created, so options are bound again after
        // view recreation.
        val options = BundleCompat.getParcelableArrayList(
            requireArguments(), ARG_OPTIONS, VideoCallBottomMenuModel::class.java
        ).orEmpty()
        bottomSheetAdapter = VideoCallBottomMenuAdapter(options) { callBack?.onSelected(it) ?: dismiss() }
        binding.recyclerViewOptions.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewOptions.adapter = bottomSheetAdapter
    }

    companion object {
        private const val ARG_TITLE = "TitleList"
        private const val ARG_OPTIONS = "Options"
    }

    interface OnMenuSelected {
        fun onSelected(videoCallBottomMenuModel: VideoCallBottomMenuModel)
    }
}
