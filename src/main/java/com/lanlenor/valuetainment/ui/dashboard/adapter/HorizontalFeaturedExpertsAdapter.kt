/*
 * Shows a FeaturedExpertsAdapter as one horizontally scrolling row inside an outer RecyclerView,
 * or shows nothing. updateAdapter stores the empty flag and refreshes, getItemCount turns the flag
 * into zero or one row, and onBindViewHolder attaches the same inner adapter instance to the
 * nested list.
 */
package com.lanlenor.valuetainment.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.valuetainment.databinding.LayoutFeaturedExpertsBinding

class HorizontalFeaturedExpertsAdapter(private val expertsAdapter: FeaturedExpertsAdapter) :
    RecyclerView.Adapter<HorizontalFeaturedExpertsAdapter.HorizontalViewHolder>() {

    /**
     * Starts as false, so the row is shown until updateAdapter(true) is called.
     */
    private var isFeaturedExpertsEmpty: Boolean = false

    inner class HorizontalViewHolder(private val view: LayoutFeaturedExpertsBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(adapter: FeaturedExpertsAdapter) {
            view.recyclerViewFeaturedExperts.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val binding = LayoutFeaturedExpertsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The horizontal layout manager is set only at creation, so rebinding just reattaches the
        // adapter.
        binding.recyclerViewFeaturedExperts.layoutManager =
            LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return HorizontalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // For example, after updateAdapter(true) the count is 0 and the experts strip is removed
        // from the outer list.
        return if (!isFeaturedExpertsEmpty) return 1
        else return 0
    }

    fun updateAdapter(isEmpty: Boolean) {
        isFeaturedExpertsEmpty = isEmpty
        notifyDataSetChanged()
    }

    /**
     * Because there is at most one row, position is always 0 and is not read.
     */
    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        holder.bind(expertsAdapter)
    }
}
