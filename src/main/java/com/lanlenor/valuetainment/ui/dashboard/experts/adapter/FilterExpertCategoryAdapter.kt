/*
 * Lists CategoryEntity items as checkboxes for filtering experts, with ListAdapter and
 * CategoryDiffUtil handling updates from submitList. Each checkbox writes its checked state into
 * the state field of the item at its position, so the adapter's current list itself holds the
 * user's selection.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ItemFilterExpertCategoryBinding

class FilterExpertCategoryAdapter :
    ListAdapter<CategoryEntity, FilterExpertCategoryAdapter.FilterExpertCategoryViewHolder>(
        CategoryDiffUtil
    ) {

    inner class FilterExpertCategoryViewHolder(binding: ItemFilterExpertCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val checkBox: CheckBox = binding.checkBox

        fun bind(item: CategoryEntity) {
            // Keeps the item's selection state in sync with the checkbox
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                getItem(bindingAdapterPosition).state = isChecked
            }
            checkBox.text = item.name
            // Setting isChecked here fires the listener installed above, which writes the same
            // value back into state. The listener reads the holder's current position rather than
            // capturing item, so a recycled holder updates whichever entry it now shows.
            checkBox.isChecked = item.state
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterExpertCategoryViewHolder {
        val binding = ItemFilterExpertCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FilterExpertCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterExpertCategoryViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

}
