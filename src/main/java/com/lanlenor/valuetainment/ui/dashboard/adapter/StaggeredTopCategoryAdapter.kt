/*
 * Hosts a TopCategoriesAdapter inside a single outer row. The categories are laid out in a two-row
 * staggered grid that scrolls sideways, with a link that calls allCategoryListener. The row exists
 * whether or not there are any categories.
 */
package com.lanlenor.valuetainment.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.lanlenor.valuetainment.databinding.LayoutTopCategoriesBinding
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.TopCategoriesAdapter

class StaggeredTopCategoryAdapter(
    private val topCategoriesAdapter: TopCategoriesAdapter,
    private val allCategoryListener: () -> Unit
) : RecyclerView.Adapter<StaggeredTopCategoryAdapter.HorizontalViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val binding =
            LayoutTopCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    // A span count of 2 with HORIZONTAL orientation gives two rows of items that
                    // scroll horizontally.
                    recyclerViewTopCategories.layoutManager = StaggeredGridLayoutManager(
                        2,
                        RecyclerView.HORIZONTAL
                    ).apply {
                        supportsPredictiveItemAnimations()
                    }
                }
        return HorizontalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        holder.bind(topCategoriesAdapter)
    }

    override fun getItemCount(): Int {
        // The count is fixed at one, so the header and link show even when the category list is
        // empty.
        return 1
    }

    inner class HorizontalViewHolder(private val view: LayoutTopCategoriesBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(adapter: TopCategoriesAdapter) {
            view.apply {
                // The click listener is set on every bind, replacing the previous one.
                textViewViewAllCategories.setOnClickListener {
                    allCategoryListener.invoke()
                }
                recyclerViewTopCategories.adapter = adapter
            }

        }
    }
}
