/*
 * Shows CategoryEntity items as selectable rows in a RecyclerView, in single or multiple selection
 * mode fixed at construction. getItemViewType gives every row the same type from
 * isMultipleSelection, onCreateViewHolder builds the matching holder and onBindViewHolder
 * dispatches by holder class. Each click flips the entity's mutable state flag, updates the row
 * and then calls listener with the entity and its absolute position. In single mode the holders
 * also share lastSelectedItemPos, so a click on a new row clears the previous entity and redraws
 * its row. updateList swaps the backing list and redraws all rows.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ItemCategoryBinding

class TopCategoriesAdapter(
    private var topCategoryList: MutableList<CategoryEntity>,
    private val isMultipleSelection: Boolean,
    private val listener: (CategoryEntity, Int) -> Unit
) :
    RecyclerView.Adapter<TopCategoriesAdapter.BaseCategoriesViewHolder<*>>() {

    companion object {
        private const val TYPE_SINGLE_SELECTION = 0
        private const val TYPE_MULTIPLE_SELECTION = 1
    }

    /**
     * Set to the newest inflated binding; each holder keeps the binding it was given, so this
     * field is only used while creating a holder.
     */
    private lateinit var binding: ItemCategoryBinding


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCategoriesViewHolder<*> {
        binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Any viewType other than these two falls back to the multiple selection holder.
        return when (viewType) {
            TYPE_SINGLE_SELECTION -> {
                CategoriesSingleSelectionViewHolder(binding)
            }
            TYPE_MULTIPLE_SELECTION -> {
                CategoriesMultipleSelectionViewHolder(binding)
            }
            else -> {
                CategoriesMultipleSelectionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseCategoriesViewHolder<*>, position: Int) {
        if (holder is CategoriesMultipleSelectionViewHolder) {
            holder.bind(topCategoryList[position], listener)
        } else if (holder is CategoriesSingleSelectionViewHolder) {
            holder.bind(topCategoryList[position], listener)
        }
    }

    override fun getItemCount() = topCategoryList.size

    /**
     * The result does not depend on position, so one list never mixes the two holder kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (isMultipleSelection) {
            true -> {
                TYPE_MULTIPLE_SELECTION
            }
            else -> {
                TYPE_SINGLE_SELECTION
            }
        }
    }

    abstract class BaseCategoriesViewHolder<T>(itemView: ItemCategoryBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        abstract fun bind(category: T, listener: (T, Int) -> Unit)
    }

    inner class CategoriesSingleSelectionViewHolder(itemView: ItemCategoryBinding) :
        BaseCategoriesViewHolder<CategoryEntity>(itemView) {

        private val textViewCategory = itemView.textViewCategoryText

        override fun bind(category: CategoryEntity, listener: (CategoryEntity, Int) -> Unit) {
            textViewCategory.text = category.name
            textViewCategory.tag = category.id.toString()

            // In this mode the highlight follows lastSelectedItemPos, not category.state, and the
            // check is skipped until the first click records a position.
            if (lastSelectedItemPos != RecyclerView.NO_POSITION) {
                itemView.isSelected = lastSelectedItemPos == adapterPosition
            }

            itemView.setOnClickListener {
                category.state = !category.state
                it.isSelected = category.state

                // Example: with row 2 selected, clicking row 5 sets entity 5 true, sets entity 2
                // false, redraws row 2 so its bind unselects it, and records 5.
                if (adapterPosition != lastSelectedItemPos) {
                    topCategoryList.getOrNull(lastSelectedItemPos)?.state = false
                    notifyItemChanged(lastSelectedItemPos)
                    lastSelectedItemPos = adapterPosition
                }
                listener(category, absoluteAdapterPosition)
            }
        }
    }

    /**
     * Adapter position of the last clicked row in single mode, -1 before any click; the inner
     * holder classes all read and write this one value.
     */
    var lastSelectedItemPos = -1

    inner class CategoriesMultipleSelectionViewHolder(itemView: ItemCategoryBinding) :
        BaseCategoriesViewHolder<CategoryEntity>(itemView) {

        private val textViewCategory = itemView.textViewCategoryText

        override fun bind(category: CategoryEntity, listener: (CategoryEntity, Int) -> Unit) {
            textViewCategory.text = category.name
            textViewCategory.tag = category.id.toString()
            itemView.setOnClickListener {
                category.state = !category.state
                it.isSelected = category.state

                if (it.isSelected) {
                    textViewCategory.setTextColor(it.context.getColor(R.color.black))
                } else {
                    textViewCategory.setTextColor(it.context.getColor(R.color.titleTextColor))
                }

                listener(category, absoluteAdapterPosition)
            }

            // Restores the selection and text colour from the entity on every bind, so a recycled
            // view shows its new item rather than the one it showed before.
            itemView.isSelected = category.state

            if (itemView.isSelected) {
                textViewCategory.setTextColor(itemView.context.getColor(R.color.black))
            } else {
                textViewCategory.setTextColor(itemView.context.getColor(R.color.titleTextColor))
            }
        }

    }

    /**
     * Copies newList into a new mutable list that clicks then modify; lastSelectedItemPos keeps
     * its old value.
     */
    fun updateList(newList: List<CategoryEntity>) {
        topCategoryList = newList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Redraws one row, for example after a caller has changed that entity's state outside a click.
     */
    fun changeStatus(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Returns the adapter's own list object, not a copy, so changes made through the result alter
     * what the rows show.
     */
    fun getList(): ArrayList<CategoryEntity> {
        return topCategoryList as ArrayList<CategoryEntity>
    }
}
