/*
 * Wraps an ExpertsAdapter in an outer adapter with at most one row, which shows the search results
 * list under a header: a title, the number of loaded experts and chips for the applied filters.
 * updateAdapter decides whether the row exists, and updateTitle rebinds it with new text. The
 * chips read and change the shared FiltersEntity in place. Tapping a chip's cancel icon clears
 * that group of fields and calls HomeViewModel.getExperts with the remaining filter. A data
 * observer on the inner adapter keeps the count in step as experts load.
 */
package com.lanlenor.valuetainment.ui.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.RateType
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.databinding.LayoutSearchExpertsBinding
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.ExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.home.HomeViewModel

/**
 * appliedFilter may be null. In that case no chip is shown, and the cancel icons only hide layouts
 * without reloading.
 */
class SearchExpertsAdapter(
    private val expertsAdapter: ExpertsAdapter,
    private val homeViewModel: HomeViewModel,
    private val appliedFilter: FiltersEntity?
) : RecyclerView.Adapter<SearchExpertsAdapter.SearchViewHolder>() {

    /**
     * The flag is inverted: false means the row is shown, so the row appears by default until
     * updateAdapter(true) is called.
     */
    private var isFeaturedExpertsEmpty: Boolean = false
    /**
     * Kept here so that both onCreateViewHolder and bind can apply it. It stays empty until
     * updateTitle is called.
     */
    private var title: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding =
            LayoutSearchExpertsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    recyclerViewExpertsSearch.layoutManager = LinearLayoutManager(parent.context)
                    recyclerViewExpertsSearch.setHasFixedSize(false)
                    // The title and the count are set when the row view is created and again when
                    // it is bound.
                    textViewSearchExpertsTitle.text = title
                    // The count is the size of expertsAdapter.snapshot(), refreshed whenever the
                    // experts list changes.
                    textViewSearchExpertsLength.text = parent.context.getString(
                        R.string.experts_num,
                        expertsAdapter.snapshot().size.toString()
                    )
                    // The chips are set up once for each created row, not in bind, so they reflect
                    // appliedFilter as it was when the view was made. Later cancels change chip
                    // visibility directly.
                    setupFilterItems(this@apply, parent.context)
                }
        return SearchViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The row count is either 0 or 1.
        return if (!isFeaturedExpertsEmpty) 1 else 0
    }

    fun updateAdapter(isEmpty: Boolean){
        isFeaturedExpertsEmpty = isEmpty
        // A full refresh is used because the row count switches between 0 and 1.
        notifyDataSetChanged()
    }

    fun updateTitle(title: String){
        this.title = title
        // This triggers onBindViewHolder, which copies the new title into the row.
        notifyDataSetChanged()
    }


    /**
     * position is ignored because there is never more than one row.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(expertsAdapter)
    }

    inner class SearchViewHolder(private val view: LayoutSearchExpertsBinding) :
        RecyclerView.ViewHolder(view.root) {
        init {
            // The count is recomputed only when items are added, removed or reset. Moves and
            // in-place changes are not overridden because they leave the size unchanged.
            expertsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = showCount()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showCount()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showCount()
            })
        }

        fun bind(adapter: ExpertsAdapter) {
            // The inner adapter is attached on each bind, so a rebound row always shows this
            // adapter's experts.
            view.recyclerViewExpertsSearch.adapter = adapter
            view.textViewSearchExpertsTitle.text = title
            showCount()
        }

        private fun showCount() {
            view.textViewSearchExpertsLength.text = view.root.context.getString(
                R.string.experts_num,
                expertsAdapter.snapshot().size.toString()
            )
        }
    }

    private fun setupFilterItems(
        view: LayoutSearchExpertsBinding,
        context: Context
    ) {
        view.apply {
            // Every chip starts hidden. Each one is then shown only when its field is set.
            frameFilter.visibility = View.GONE
            sortingFilterLayout.visibility = View.GONE
            ratingFilterLayout.visibility = View.GONE
            pricesFilterLayout.visibility = View.GONE

            // The frame appears if any of these six fields is non-null. The frame can be visible
            // while every chip inside stays hidden, for example when ratingMin is 4.5 or rateField
            // matches none of the three RateType values below.
            if (appliedFilter?.ratingMin != null || appliedFilter?.rateField != null || appliedFilter?.sortName != null || appliedFilter?.sortQuickQuestionRate != null || appliedFilter?.sortVideoRate != null || appliedFilter?.ratingSort != null) {
                frameFilter.visibility = View.VISIBLE
            }

            // The four sort checks run in order and share one text view, so the last match wins.
            // For example, if both sortName and ratingSort are set, the chip reads highest_rated.
            if (appliedFilter?.sortName != null) {
                sortingFilterLayout.visibility = View.VISIBLE
                sortingFilterText.text =
                    context.getString(R.string.sort, context.getString(R.string.name_ascending))
            }

            if (appliedFilter?.sortQuickQuestionRate != null) {
                sortingFilterLayout.visibility = View.VISIBLE
                sortingFilterText.text = context.getString(
                    R.string.sort,
                    context.getString(R.string.question_price_ascending)
                )
            }

            if (appliedFilter?.sortVideoRate != null) {
                sortingFilterLayout.visibility = View.VISIBLE
                sortingFilterText.text =
                    context.getString(R.string.sort, context.getString(R.string.call_price_ascending))
            }

            if (appliedFilter?.ratingSort != null) {
                sortingFilterLayout.visibility = View.VISIBLE
                sortingFilterText.text =
                    context.getString(R.string.sort, context.getString(R.string.highest_rated))
            }

            // The rating value is compared by exact equality with 4.3 and 4.8. Any other ratingMin
            // leaves the rating chip hidden.
            if (appliedFilter?.ratingMin == 4.3) {
                ratingFilterLayout.visibility = View.VISIBLE
                ratingFilterText.text =
                    context.getString(R.string.rating_filter, context.getString(R.string.great_experts))
            }

            if (appliedFilter?.ratingMin == 4.8) {
                ratingFilterLayout.visibility = View.VISIBLE
                ratingFilterText.text =
                    context.getString(R.string.rating_filter, context.getString(R.string.top_rated))
            }

            // Missing bounds are shown as 0 and 10000. For example, rateMinimum 50 with
            // rateMaximum null formats price_filter with text_answer, 50 and 10000.
            if (appliedFilter?.rateField == RateType.QUICK_QUESTION_TEXT_RATE.type) {
                pricesFilterLayout.visibility = View.VISIBLE
                pricesFilterText.text =
                    context.getString(
                        R.string.price_filter,
                        context.getString(R.string.text_answer),
                        appliedFilter.rateMinimum ?: 0,
                        appliedFilter.rateMaximum ?: 10000
                    )
            }

            if (appliedFilter?.rateField == RateType.QUICK_QUESTION_VIDEO_RATE.type) {
                pricesFilterLayout.visibility = View.VISIBLE
                pricesFilterText.text =
                    context.getString(
                        R.string.price_filter,
                        context.getString(R.string.video_answer),
                        appliedFilter.rateMinimum ?: 0,
                        appliedFilter.rateMaximum ?: 10000
                    )
            }

            if (appliedFilter?.rateField == RateType.VIDEO_CALL_RATE.type) {
                pricesFilterLayout.visibility = View.VISIBLE
                pricesFilterText.text =
                    context.getString(
                        R.string.price_filter,
                        context.getString(R.string.video_call),
                        appliedFilter.rateMinimum ?: 0,
                        appliedFilter.rateMaximum ?: 10000
                    )
            }

            // Clearing the sort resets all four sort fields, because any one of them could have
            // turned the chip on.
            cancelSortingIc.setOnClickListener {
                sortingFilterLayout.visibility = View.GONE
                appliedFilter?.sortName = null
                appliedFilter?.sortQuickQuestionRate = null
                appliedFilter?.sortVideoRate = null
                appliedFilter?.ratingSort = null
                // The same FiltersEntity, now changed, is sent for reload, so the other filters
                // still apply.
                appliedFilter?.let {
                    homeViewModel.getExperts(it)
                }
                // The frame hides only when no other chip is visible. This is judged from current
                // view visibility, not from the filter fields.
                if ((pricesFilterLayout.visibility != View.VISIBLE) &&
                    (ratingFilterLayout.visibility != View.VISIBLE)
                ) {
                    frameFilter.visibility = View.GONE
                }
            }

            cancelRatingIc.setOnClickListener {
                ratingFilterLayout.visibility = View.GONE
                // Both ends of the rating range are cleared, although only ratingMin controls the
                // chip.
                appliedFilter?.ratingMin = null
                appliedFilter?.ratingMax = null
                appliedFilter?.let {
                    homeViewModel.getExperts(it)
                }
                if ((pricesFilterLayout.visibility != View.VISIBLE) &&
                    (sortingFilterLayout.visibility != View.VISIBLE)
                ) {
                    frameFilter.visibility = View.GONE
                }
            }

            cancelPricesIc.setOnClickListener {
                pricesFilterLayout.visibility = View.GONE
                appliedFilter?.rateMaximum = null
                appliedFilter?.rateMinimum = null
                // rateField is cleared together with the bounds, so no price type remains without
                // its range.
                appliedFilter?.rateField = null
                appliedFilter?.let {
                    homeViewModel.getExperts(it)
                }
                if ((ratingFilterLayout.visibility != View.VISIBLE) &&
                    (sortingFilterLayout.visibility != View.VISIBLE)
                ) {
                    frameFilter.visibility = View.GONE
                }
            }
        }
    }


}
