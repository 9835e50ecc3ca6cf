/*
 * Shows the calls list's count title as a one-item list of strings, each bound unchanged into the
 * row's title view.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.databinding.ItemTotalCountCallBinding

/**
 * Header row above the calls list with the count title ("Upcoming calls: 3"); an empty list hides it.
 */
class CalendarTotalCountAdapter :
    ListAdapter<String, CalendarTotalCountAdapter.TotalCountViewHolder>(TotalCountDiffUtil) {

    /**
     * The view is inflated without being attached, because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalCountViewHolder =
        TotalCountViewHolder(
            ItemTotalCountCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: TotalCountViewHolder, position: Int) {
        // The string is shown exactly as submitted, so any formatting of the count must be done
        // before submitList.
        holder.binding.countTitleTv.text = getItem(position)
    }

    class TotalCountViewHolder(val binding: ItemTotalCountCallBinding) :
        RecyclerView.ViewHolder(binding.root)

    object TotalCountDiffUtil : DiffUtil.ItemCallback<String>() {
        /**
         * Every item counts as the same one, so a new title rebinds the existing row instead of
         * removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = true

        /**
         * An equal title skips the rebind.
         */
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
