/*
 * Shows a list of categories in a RecyclerView, using one of two holder types for every row
 * depending on isMultipleSelection. Both holders show the category name and store its id as a
 * string tag on the text view. Only the multiple-selection holder responds to taps: it toggles the
 * row's selected state and calls listener, capped by MAX_CATEGORY_COUNT. The cap counts list
 * entries whose state is true. updateList replaces the whole list and redraws every row.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ItemAllCategoriesBinding

class AllCategoriesAdapter(
    private var allCategoriesList: List<CategoryEntity>,
    private val isMultipleSelection: Boolean,
    private val isSelectable: Boolean = true,
    private val listener: (CategoryEntity) -> Unit
) : RecyclerView.Adapter<AllCategoriesAdapter.BaseCategoriesViewHolder<*>>() {

    /**
     * Reassigned on each onCreateViewHolder call, so it holds only the most recently inflated row;
     * each holder keeps its own binding.
     */
    private lateinit var binding: ItemAllCategoriesBinding

    companion object {
        private const val VIEW_TYPE_SINGLE = 0
        private const val VIEW_TYPE_MULTIPLE = 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCategoriesViewHolder<*> {
        binding = ItemAllCategoriesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return when (viewType) {
            VIEW_TYPE_SINGLE -> CategoriesSingleSelectionViewHolder(binding)
            VIEW_TYPE_MULTIPLE -> CategoriesMultipleSelectionViewHolder(binding)
            else -> CategoriesMultipleSelectionViewHolder(binding)
        }
    }

    override fun onBindViewHolder(
        holder: BaseCategoriesViewHolder<*>,
        position: Int
    ) {
        // The holder is star-projected, so bind cannot be called directly; each concrete type is
        // matched to get a typed bind.
        when (holder) {
            is CategoriesMultipleSelectionViewHolder -> holder.bind(
                allCategoriesList[position],
                listener
            )

            is CategoriesSingleSelectionViewHolder -> holder.bind(
                allCategoriesList[position],
                listener
            )
        }
    }

    override fun getItemCount(): Int {
        return allCategoriesList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Ignores position, so every row in one adapter gets the same holder type.
        return if (isMultipleSelection) VIEW_TYPE_MULTIPLE else VIEW_TYPE_SINGLE
    }

    inner class CategoriesSingleSelectionViewHolder(itemView: ItemAllCategoriesBinding) :
        BaseCategoriesViewHolder<CategoryEntity>(itemView) {

        private val textViewCategory: TextView = itemView.textViewAllCategories

        /**
         * Ignores listener, so rows in single-selection mode have no click handling.
         */
        override fun bind(category: CategoryEntity, listener: (CategoryEntity) -> Unit) = with(itemView) {
            textViewCategory.text = category.name
            textViewCategory.tag = "${category.id}"
        }
    }

    inner class CategoriesMultipleSelectionViewHolder(itemView: ItemAllCategoriesBinding) :
        BaseCategoriesViewHolder<CategoryEntity>(itemView) {

        private val textViewCategory: TextView = itemView.textViewAllCategories
        private val containerCategory: ConstraintLayout = itemView.itemContainer

        override fun bind(category: CategoryEntity, listener: (CategoryEntity) -> Unit) = with(itemView) {
            textViewCategory.text = category.name
            textViewCategory.tag = "${category.id}"
            // Inside with(itemView) this is the root View's selected flag, taken from the entity
            // on each bind so recycled rows don't keep a stale state.
            isSelected = category.state

            if (isSelectable) {
                setOnClickListener {
                    if (!isSelected) {
                        // Counts state from the list entries, not from the views' selected flags.
                        // Example: with 10 entries marked true, tapping an unselected row does
                        // nothing; with 9, the listener fires and the row becomes selected.
                        val selectedCategories = allCategoriesList.filter { it.state }
                        if (selectedCategories.size < MAX_CATEGORY_COUNT) {
                            listener(category)
                            isSelected = !isSelected
                        }
                    } else {
                        // Deselecting is never capped.
                        listener(category)
                        isSelected = !isSelected
                    }
                }
            } else {
                // In non-selectable mode no click listener is set here and the background is
                // forced to the unselected drawable.
                containerCategory.setBackgroundResource(R.drawable.category_unselected)
            }
        }
    }

    fun updateList(newList: List<CategoryEntity>) {
        allCategoriesList = newList
        // Rebinds every row because there is no diffing.
        notifyDataSetChanged()
    }

    abstract class BaseCategoriesViewHolder<T>(itemView: ItemAllCategoriesBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        abstract fun bind(category: T, listener: (category: T) -> Unit)
    }

}
