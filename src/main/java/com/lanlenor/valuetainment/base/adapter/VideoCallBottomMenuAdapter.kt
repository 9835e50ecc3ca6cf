/*
 * Shows VideoCallBottomMenuModel titles in a RecyclerView and reports the tapped item through
 * listener. onBindViewHolder passes each holder its item and the listener. bind sets the title and
 * installs a click handler that captures that item, so a recycled row reports its current item.
 * updateList swaps the whole list.
 */
package com.lanlenor.valuetainment.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.base.model.VideoCallBottomMenuModel
import com.lanlenor.valuetainment.databinding.ItemVideoBottomMenuBinding

class VideoCallBottomMenuAdapter(
    private var optionsList: List<VideoCallBottomMenuModel>,
    private val listener: (VideoCallBottomMenuModel) -> Unit
) :
    RecyclerView.Adapter<VideoCallBottomMenuAdapter.BottomSheetViewHolder>() {

    /**
     * Overwritten each time a holder is created; holders keep their own binding, so this field
     * refers only to the last inflated row.
     */
    private lateinit var binding: ItemVideoBottomMenuBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        binding = ItemVideoBottomMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BottomSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        holder.bind(optionsList[position], listener)
    }

    override fun getItemCount(): Int = optionsList.size

    /**
     * Nested rather than inner because it needs nothing from the adapter; the listener arrives
     * through bind.
     */
    class BottomSheetViewHolder(itemView: ItemVideoBottomMenuBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        private val bottomSheetItemText: TextView = itemView.textViewItem

        fun bind(
            bottomSheetItem: VideoCallBottomMenuModel,
            listener: (VideoCallBottomMenuModel) -> Unit
        ) {
            with(itemView) {
                bottomSheetItemText.text = bottomSheetItem.title
                // Replaces any earlier handler on the recycled view, so the captured item is
                // always the one bound last.
                setOnClickListener { listener(bottomSheetItem) }
            }
        }
    }

    /**
     * Replaces the options and rebinds every row, since the old and new lists are not diffed.
     */
    fun updateList(dataList: List<VideoCallBottomMenuModel>) {
        this.optionsList = dataList
        notifyDataSetChanged()
    }
}
