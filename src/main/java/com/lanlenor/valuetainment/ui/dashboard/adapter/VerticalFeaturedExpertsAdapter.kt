/*
 * Hosts a FeaturedExpertsAdapter in a two-column vertical grid inside at most one outer row. The
 * row is shown by default and removed when updateAdapter(true) reports that there are no featured
 * experts.
 */
package com.lanlenor.valuetainment.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.valuetainment.databinding.LayoutFeaturedExpertsBinding

class VerticalFeaturedExpertsAdapter(
    private val expertsAdapter: FeaturedExpertsAdapter
) : RecyclerView.Adapter<VerticalFeaturedExpertsAdapter.HorizontalViewHolder>() {

    private var isFeaturedExpertsEmpty: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val binding =
            LayoutFeaturedExpertsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    recyclerViewFeaturedExperts.layoutManager =
                        GridLayoutManager(parent.context, 2)
                    // This tells the inner RecyclerView that adapter changes never resize it.
                    recyclerViewFeaturedExperts.setHasFixedSize(true)
                }
        return HorizontalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is 1 while the list is not marked empty, and 0 otherwise.
        return if (!isFeaturedExpertsEmpty) 1 else 0
    }

    fun updateAdapter(isEmpty: Boolean){
        isFeaturedExpertsEmpty = isEmpty
        // A full refresh is needed because the single row is added or removed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        holder.bind(expertsAdapter)
    }

    inner class HorizontalViewHolder(private val view: LayoutFeaturedExpertsBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(adapter: FeaturedExpertsAdapter) {
            // The inner adapter is reattached on each bind of the outer row.
            view.recyclerViewFeaturedExperts.adapter = adapter
        }
    }
}
