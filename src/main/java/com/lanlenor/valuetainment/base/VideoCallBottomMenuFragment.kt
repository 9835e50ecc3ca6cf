package com.lanlenor.valuetainment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.base.adapter.VideoCallBottomMenuAdapter
import com.lanlenor.valuetainment.base.model.VideoCallBottomMenuModel
import com.lanlenor.valuetainment.databinding.BottomSheetListOptionsBinding

/**
 * Bottom sheet that lists options under a title. A tapped option is passed to callBack.onSelected.
 */
class VideoCallBottomMenuFragment(
     private val titleList: String,
     private val options: List<VideoCallBottomMenuModel>,
     private val callBack: OnMenuSelected
) : BottomSheetDialogFragment() {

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
        binding.textViewTitle.text = titleList
        setupAdapter()
    }

    private fun setupAdapter() {
        // The adapter is rebuilt whenever the view is created, so options are bound again after
        // view recreation.
        bottomSheetAdapter = VideoCallBottomMenuAdapter(options) { callBack.onSelected(it) }
        binding.recyclerViewOptions.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewOptions.adapter = bottomSheetAdapter
    }

    interface OnMenuSelected {
        fun onSelected(videoCallBottomMenuModel: VideoCallBottomMenuModel)
    }
}
