/*
 * Shows the category names for one expert as a read-only list. ListAdapter compares each submitted
 * list with CategoryDiffUtil, so only rows that changed are rebound. Each holder sets just the
 * name text and has no click or selection handling.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ItemCategoryPerExpertBinding

class CategoriesPerExpertAdapter :
    ListAdapter<CategoryEntity, CategoriesPerExpertAdapter.CategoryViewHolder>(
        CategoryDiffUtil
    ) {

    /**
     * Overwritten on every inflate, so it points only at the newest row; holders keep their own
     * reference.
     */
    private lateinit var binding: ItemCategoryPerExpertBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        binding = ItemCategoryPerExpertBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int
    ) {
        // Reads from the list most recently passed to submitList.
        val item = getItem(position)
        (holder).bind(item)
    }

    class CategoryViewHolder(itemView: ItemCategoryPerExpertBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        private val categoryName: TextView = itemView.textViewCategoryText

        fun bind(category: CategoryEntity) {
            categoryName.text = category.name
        }
    }
}
