/*
 * Lets the user pick sorting, a rating band, a rate type and a price range for experts, and
 * returns the choice as JSON. A caller builds the launch Intent with newInstance, which serializes
 * SortFilterArgs under a private key. onCreate parses it back, restores any applied filters onto
 * the radio groups and price fields, and wires the buttons. Pressing show results checks the
 * prices, fills a fresh FiltersEntity from the current UI and hands it back under the "filters"
 * extra with RESULT_OK. setAppliedFilter and the submit handler map the same radio IDs to the same
 * entity values in opposite directions, so they must change together.
 */
package com.lanlenor.valuetainment.feature.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.RateType
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.databinding.ActivityFilterExpertsBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.utils.SortByOptions
import org.koin.android.ext.android.get

class SortFilterActivity : BaseActivity() {

    private lateinit var binding: ActivityFilterExpertsBinding
    /**
     * Starts from FiltersEntity defaults on each submit rather than the applied filters, so the
     * result holds only the fields set on that submit.
     */
    private var filtersEntity = FiltersEntity()

    private lateinit var sortFilterArgs: SortFilterArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras, a null parse result or any parse exception returns early, before the
        // layout is inflated or any listener is set.
        try {
            val extras = requireNotNull(intent.extras)
            sortFilterArgs = Gson().fromJson(
                extras.getString(SORT_FILTER_ARGS_KEY) ?: "",
                object : TypeToken<SortFilterArgs>() {}.type
            ) ?: return
        } catch (e: Throwable) {
            return
        }

        binding = ActivityFilterExpertsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the rate-group listener is attached, so checking a button here does not
        // trigger it, and setAppliedFilter shows the price frame itself.
        sortFilterArgs.appliedFilters?.let { setAppliedFilter(it) }

        binding.cancelActionBtn.setOnClickListener { finish() }
        binding.resetBtn.setOnClickListener { resetFilter() }

        binding.showResultBtn.setOnClickListener {

            // Blank or non-numeric text gives null, which leaves that bound unset in the result.
            val minPrice: Int? = binding.minPriceEt.text?.toString()?.toIntOrNull()
            val maxPrice: Int? = binding.maxPriceEt.text?.toString()?.toIntOrNull()

            // Checked only when both bounds are given: 50 and 20 is rejected, while 50 and blank
            // passes.
            if (minPrice != null && maxPrice != null && minPrice > maxPrice) {
                messageDialogError(binding.root,
                    "Minimum value can't be greater than maximum"
                )
                return@setOnClickListener
            }

            filtersEntity = FiltersEntity()
            filtersEntity.rateMinimum = minPrice
            filtersEntity.rateMaximum = maxPrice

            //Sorting by
            when (binding.sortingRadioGroup.checkedRadioButtonId) {
                R.id.highestRatedBtn -> {
                    filtersEntity.ratingSort =
                        SortByOptions.DESC.value
                }
                R.id.callPriceAscending -> {
                    filtersEntity.sortVideoRate =
                        SortByOptions.ASC.value
                }
                R.id.questionPriceAscending -> {
                    filtersEntity.sortQuickQuestionRate =
                        SortByOptions.ASC.value
                }
                R.id.nameAscending -> filtersEntity.sortName =
                    SortByOptions.ASC.value
            }

            // Each rating choice becomes a fixed range on the "rating" field; setAppliedFilter
            // recognises the choice again only by ratingMin, 4.8 or 4.3.
            when (binding.ratingRadioGroup.checkedRadioButtonId) {
                R.id.topRatedBtn -> {
                    filtersEntity.ratingField = "rating"
                    filtersEntity.ratingMax = 5.0
                    filtersEntity.ratingMin = 4.8
                }
                R.id.greatExpertsBtn -> {
                    filtersEntity.ratingField = "rating"
                    filtersEntity.ratingMax = 5.0
                    filtersEntity.ratingMin = 4.3
                }
            }

            // checkedRadioButtonId is -1 when nothing is checked, so a value above 0 means a rate
            // type is chosen, and that choice needs at least one price bound.
            if (binding.expertRatesRadioGroup.checkedRadioButtonId > 0 && minPrice == null && maxPrice == null) {
                messageDialogError(
                    binding.root,
                    "Please enter at least min or max price"
                )
                return@setOnClickListener
            }

            when (binding.expertRatesRadioGroup.checkedRadioButtonId) {
                R.id.textAnswerBtn -> filtersEntity.rateField =
                    RateType.QUICK_QUESTION_TEXT_RATE.type
                R.id.videoAnswerBtn -> filtersEntity.rateField =
                    RateType.QUICK_QUESTION_VIDEO_RATE.type
                R.id.videoCallBtn -> filtersEntity.rateField =
                    RateType.VIDEO_CALL_RATE.type
            }


            // Gson by default leaves null fields out of the JSON, so the caller sees only the
            // fields set on this submit.
            val intent = Intent()
            val json = Gson().toJson(filtersEntity)
            intent.putExtra("filters", json)
            setResult(RESULT_OK, intent)
            finish()
        }
        // The toolbar title appears only once the content has scrolled past 150 pixels.
        binding.filterScrollView.viewTreeObserver.addOnScrollChangedListener {
            if (binding.filterScrollView.scrollY <= 150)
                binding.textViewToolbarTitle.visibility = View.INVISIBLE
            else if (binding.filterScrollView.scrollY > 150)
                binding.textViewToolbarTitle.visibility = View.VISIBLE
        }


        // Choosing any rate type reveals the price fields; only resetFilter hides them again.
        binding.expertRatesRadioGroup.setOnCheckedChangeListener{ group, checkedId ->
            binding.framPrices.visibility = View.VISIBLE
        }

    }
    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on each resume, not only on first creation.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * Reverses the submit mapping. The sort checks run in order, so if several sort fields match,
     * the last matching one (name) stays checked. Null bounds give empty price fields.
     */
    private fun setAppliedFilter(filters: FiltersEntity) {

        binding.minPriceEt.setText(filters.rateMinimum?.toString())
        binding.maxPriceEt.setText(filters.rateMaximum?.toString())

        if (filters.ratingSort == SortByOptions.DESC.value) {
            binding.sortingRadioGroup.check(R.id.highestRatedBtn)
        }
        if (filters.sortVideoRate == SortByOptions.ASC.value) {
            binding.sortingRadioGroup.check(R.id.callPriceAscending)
        }
        if (filters.sortQuickQuestionRate == SortByOptions.ASC.value) {
            binding.sortingRadioGroup.check(R.id.questionPriceAscending)
        }
        if (filters.sortName == SortByOptions.ASC.value) {
            binding.sortingRadioGroup.check(R.id.nameAscending)
        }

        // A null ratingMin becomes 0.0, matches neither band, and leaves the rating group
        // unchecked; exact equality relies on the same literals the submit handler writes.
        if (filters.ratingMin ?: 0.0 == 4.8)
            binding.ratingRadioGroup.check(R.id.topRatedBtn)
        else if (filters.ratingMin ?: 0.0 == 4.3)
            binding.ratingRadioGroup.check(R.id.greatExpertsBtn)

        if (filters.rateField == RateType.QUICK_QUESTION_TEXT_RATE.type) {
            binding.expertRatesRadioGroup.check(R.id.textAnswerBtn)
            binding.framPrices.visibility = View.VISIBLE
        }
        else if (filters.rateField == RateType.QUICK_QUESTION_VIDEO_RATE.type) {
            binding.expertRatesRadioGroup.check(R.id.videoAnswerBtn)
            binding.framPrices.visibility = View.VISIBLE
        }
        else if (filters.rateField == RateType.VIDEO_CALL_RATE.type) {
            binding.expertRatesRadioGroup.check(R.id.videoCallBtn)
            binding.framPrices.visibility = View.VISIBLE
        }

    }

    private fun resetFilter() {
        binding.ratingRadioGroup.clearCheck()
        binding.sortingRadioGroup.clearCheck()
        binding.minPriceEt.text?.clear()
        binding.maxPriceEt.text?.clear()
        binding.expertRatesRadioGroup.clearCheck()
        // Must follow clearCheck: clearing the rate group fires its change listener, which makes
        // the frame visible again.
        binding.framPrices.visibility = View.GONE

    }

    companion object {
        private const val SORT_FILTER_ARGS_KEY = "SortFilterArgs"

        /**
         * Serializes args to a JSON string extra that onCreate reads back with the same key.
         */
        fun newInstance(
            context: Context,
            args: SortFilterArgs,
        ): Intent {
            val json = Gson().toJson(args)

            return Intent(context, SortFilterActivity::class.java).apply {
                putExtra(SORT_FILTER_ARGS_KEY, json)
            }
        }
    }

}
