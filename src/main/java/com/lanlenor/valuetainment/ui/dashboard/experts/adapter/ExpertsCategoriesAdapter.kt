/*
 * Lists expert categories as tappable rows and tells the caller which category was tapped and at
 * which position. All rows share one view type, so onCreateViewHolder always builds a
 * CategoriesSingleSelectionViewHolder, and onBindViewHolder dispatches through a when on the
 * holder type. The list can be swapped with updateList, one row redrawn with changeStatus, and the
 * current list read back with getList. A tap redraws every row after the listener returns.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ItemCategoryExpertsBinding

class ExpertsCategoriesAdapter(
    private var topCategoryList: List<CategoryEntity>,
    private val listener: (topicModel: CategoryEntity, position: Int) -> Unit
) : RecyclerView.Adapter<ExpertsCategoriesAdapter.BaseCategoriesViewHolder<*>>() {

    private lateinit var binding: ItemCategoryExpertsBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCategoriesViewHolder<*> {
        binding = ItemCategoryExpertsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoriesSingleSelectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseCategoriesViewHolder<*>, position: Int) {
        when (holder) {
            is CategoriesSingleSelectionViewHolder -> {
                holder.bind(topCategoryList[position], listener)
            }
        }
    }

    override fun getItemCount(): Int = topCategoryList.size

    override fun getItemViewType(position: Int): Int = TYPE_SINGLE_SELECTION

    /**
     * The generic parameter ties bind's item type to the listener's item type; the adapter itself
     * works over BaseCategoriesViewHolder<*>.
     */
    abstract class BaseCategoriesViewHolder<T>(itemView: ItemCategoryExpertsBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        abstract fun bind(
            category: T,
            listener: (topicModel: T, position: Int) -> Unit
        )
    }

    /**
     * Declared inner so the click handler can call the adapter's notifyDataSetChanged.
     */
    inner class CategoriesSingleSelectionViewHolder(itemView: ItemCategoryExpertsBinding) :
        BaseCategoriesViewHolder<CategoryEntity>(itemView) {

        private val textViewCategory = itemView.textViewCategoryText

        override fun bind(
            category: CategoryEntity,
            listener: (topicModel: CategoryEntity, position: Int) -> Unit
        ) {
            textViewCategory.text = category.name
            // The tag stores the category id as a string on the text view.
            textViewCategory.tag = category.id.toString()
            itemView.setOnClickListener {
                // The position is read at tap time, not captured at bind, so it follows the row's
                // current place. It can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                listener(category, absoluteAdapterPosition)
                notifyDataSetChanged()
            }
        }
    }

    fun updateList(newList: List<CategoryEntity>) {
        topCategoryList = newList
        notifyDataSetChanged()
    }

    /**
     * Redraws only the row at this position; the list itself is not changed here.
     */
    fun changeStatus(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * The cast succeeds only when the list last given to the adapter is an ArrayList instance;
     * otherwise it throws ClassCastException.
     */
    fun getList(): ArrayList<CategoryEntity> {
        return topCategoryList as ArrayList<CategoryEntity>
    }

    companion object {
        private const val TYPE_SINGLE_SELECTION = 0
    }
}
