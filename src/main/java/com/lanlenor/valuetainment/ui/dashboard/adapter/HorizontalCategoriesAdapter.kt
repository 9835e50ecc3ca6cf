/*
 * Shows a TopCategoriesAdapter as one horizontally scrolling row inside an outer RecyclerView, or
 * shows nothing. updateAdapter sets the empty flag and triggers a refresh, getItemCount turns that
 * flag into zero or one row, and onBindViewHolder attaches the same inner adapter instance to the
 * row's nested list.
 */
package com.lanlenor.valuetainment.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.valuetainment.databinding.LayoutHorizontalCategoriesBinding
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.TopCategoriesAdapter

class HorizontalCategoriesAdapter(private val categoriesAdapter: TopCategoriesAdapter) :
    RecyclerView.Adapter<HorizontalCategoriesAdapter.HorizontalViewHolder>() {

    /**
     * Starts as false, so the row is shown until updateAdapter(true) is called.
     */
    private var isCategoriesEmpty: Boolean = false

    inner class HorizontalViewHolder(private val view: LayoutHorizontalCategoriesBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(adapter: TopCategoriesAdapter) {
            view.recyclerviewCategories.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val binding = LayoutHorizontalCategoriesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The horizontal layout manager is set once when the view is created, so later rebinds
        // only swap the adapter.
        binding.recyclerviewCategories.layoutManager =
            LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return HorizontalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // For example, after updateAdapter(true) the count is 0 and the categories strip
        // disappears from the outer list.
        return if (!isCategoriesEmpty) return 1
        else return 0
    }

    fun updateAdapter(isEmpty: Boolean) {
        isCategoriesEmpty = isEmpty
        notifyDataSetChanged()
    }

    /**
     * Because there is at most one row, position is always 0 and is not read.
     */
    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        holder.bind(categoriesAdapter)
    }
}
