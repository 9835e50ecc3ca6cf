/*
 * Lets the user build a filter from categories, a sort order, a minimum and maximum rate and one
 * rate option, then returns it to the caller as Gson JSON under the "filters" extra. The category
 * list comes through a companion field that newInstance must set before the activity starts,
 * because onCreate reads it when building the adapter. Chosen category ids live in
 * selectedCategories: adapter taps toggle them, and a result from AllCategoriesActivity replaces
 * them. The sort sheet and the checkboxes write into filterOptions, which the show-results button
 * finishes and sends back.
 */
package com.lanlenor.valuetainment.feature.filter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Dictionaries
import com.lanlenor.valuetainment.base.OptionBottomSheetArgs
import com.lanlenor.valuetainment.base.OptionBottomSheetFragment
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.databinding.ActivityFiltersBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.TopCategoriesAdapter
import com.lanlenor.valuetainment.ui.dashboard.utils.SortByOptions
import com.lanlenor.valuetainment.ui.profile.AllCategoriesActivity
import org.koin.android.ext.android.getKoinScope

class FiltersActivity : BaseActivity() {

    private lateinit var binding: ActivityFiltersBinding
    private lateinit var categoriesAdapter: TopCategoriesAdapter
    /**
     * Starts sorted by name ascending with every other criterion null; later choices change fields
     * on this one object.
     */
    private var filterOptions = FiltersEntity(null, null, SortByOptions.ASC.value, null, null, null, null, null)
    /**
     * Category ids in the order they were picked; the toggle checks contains before adding, so an
     * id appears at most once.
     */
    private val selectedCategories = mutableListOf<Int>()

    companion object {
        // Held statically, so it outlives any single activity instance; if it was never set,
        // setupCategoriesAdapter throws on reading it.
        private lateinit var categories: List<CategoryEntity>

        fun newInstance(context: Context, categories: List<CategoryEntity>): Intent {
            // Clears the state flag on the caller's own objects so no category starts selected,
            // matching the empty selectedCategories.
            categories.forEach { it.state = false }
            this.categories = categories
            return Intent(context, FiltersActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from AllCategoriesActivity sends another screen view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private val activityResultCheckCategory = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Android 13 and later use the typed overload of getParcelableArrayListExtra. If the
            // data or the extra is missing, the empty list clears both the adapter and the
            // selection.
            val categories = result.data?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    getParcelableArrayListExtra(
                        "categories",
                        CategoryEntity::class.java
                    )
                else
                    getParcelableArrayListExtra<CategoryEntity>("categories")
            } ?: listOf()

            categoriesAdapter.updateList(categories)
            // Rebuilds the selection from the returned state flags, so it matches what
            // AllCategoriesActivity shows instead of adding to earlier picks.
            selectedCategories.clear()
            categories.forEach { category ->
                if (category.state)
                    selectedCategories.add(category.id)
            }
        }
    }

    private fun setupView() {
        binding.run {
            setupCategoriesAdapter()

            textViewSortSelected.setOnClickListener {
                showSortOptions(
                    title = getString(R.string.sort_by),
                    highlightSelectedOption =
                    HighlightSelectedOption(
                        textViewSortSelected.text.toString(),
                        R.color.light_blue
                    ),
                    options =
                    WrapperSpinnerList(
                        SpinnerListTypes.SORT_BY,
                        Dictionaries.getSortByOptions()
                    )
                )
            }

            btnShowFilterResults.setOnClickListener {
                // The range is applied only when both fields are filled; otherwise the rate fields
                // keep their previous values. Equal bounds are rejected as well, so 10 and 10
                // shows the error and the screen stays open.
                if (editTextRateMinimum.text.isNotEmpty() && editTextRateMaximum.text.isNotEmpty())
                    if (editTextRateMinimum.text.toString().toInt() >= editTextRateMaximum.text.toString().toInt()) {
                        messageDialogError(root, "Minimum value can't be greater than maximum")
                        return@setOnClickListener
                    } else {
                        filterOptions.rateMinimum = editTextRateMinimum.text.toString().toInt()
                        filterOptions.rateMaximum = editTextRateMaximum.text.toString().toInt()
                    }

                // Assigns the live list itself rather than a snapshot; this holds up only because
                // the activity finishes right after.
                filterOptions.categories = selectedCategories

                val returnIntent = Intent()
                // The caller must read this JSON string back into FiltersEntity; nothing is sent
                // as a Parcelable.
                returnIntent.putExtra("filters", Gson().toJson(filterOptions))
                setResult(RESULT_OK, returnIntent)
                finish()
            }

            textViewCancel.setOnClickListener { finish() }

            // The isPressed check skips changes made in code by checkUncheckRateOptions, so those
            // changes neither overwrite rateField nor trigger this listener again. The checkbox
            // tag is the value stored in rateField, and unchecking sets it back to null.
            checkBoxQuickQuestion.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    filterOptions.rateField =
                        if (isChecked) buttonView.tag as String?
                        else null
                    // Lets at most one of the four rate checkboxes stay checked, like a radio
                    // group, but unchecking the current one leaves all four clear.
                    checkUncheckRateOptions(isChecked, false, false, false)
                }
            }

            checkBox11Videocall.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    filterOptions.rateField =
                        if (isChecked) buttonView.tag as String?
                        else null
                    checkUncheckRateOptions(false, isChecked, false, false)
                }
            }

            checkBox15Videocall.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    filterOptions.rateField =
                        if (isChecked) buttonView.tag as String?
                        else null
                    checkUncheckRateOptions(false, false, isChecked, false)
                }
            }

            checkBoxExtraUser.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    filterOptions.rateField =
                        if (isChecked) buttonView.tag as String?
                        else null
                    checkUncheckRateOptions(false, false, false, isChecked)
                }
            }

            // Passes the adapter's current list so the full category screen opens with the
            // selections made here.
            textViewViewAll.setOnClickListener {
                activityResultCheckCategory.launch(
                    AllCategoriesActivity.newInstance(
                        this@FiltersActivity,
                        categoriesAdapter.getList()
                    )
                )
            }
        }
    }

    private fun setupCategoriesAdapter() = binding.recyclerViewTopCategories.run {

        // The static list is cast to MutableList for the adapter, and each tap toggles that
        // category's id in selectedCategories.
        categoriesAdapter =
            TopCategoriesAdapter(
                categories as MutableList<CategoryEntity>,
                true,
                { categoryEntity, _ ->
                    if (selectedCategories.contains(categoryEntity.id))
                        selectedCategories.remove(categoryEntity.id)
                    else
                        selectedCategories.add(categoryEntity.id)
                }
            )

        // Lays the categories out in two rows that scroll sideways.
        layoutManager = GridLayoutManager(
            this@FiltersActivity,
            2,
            GridLayoutManager.HORIZONTAL,
            false
        )

        adapter = categoriesAdapter
        itemAnimator = null
    }

    private val selectionCallBack = object : OptionBottomSheetFragment.OnObjectSelected {
        override fun onObjectSelected(type: SpinnerListTypes, spinnerListObject: SpinnerListObject) {
            binding.textViewSortSelected.text = spinnerListObject.text
            // Maps "0" to name ascending, "1" to name descending, "2" to quick question rate
            // ascending and "3" to quick question rate descending, so exactly one sort field is
            // set. Any other value updates the label but leaves both sort fields unchanged.
            when (spinnerListObject.value) {
                "0" -> {
                    filterOptions.sortName = SortByOptions.ASC.value
                    filterOptions.sortQuickQuestionRate = null
                }
                "1" -> {
                    filterOptions.sortName = SortByOptions.DESC.value
                    filterOptions.sortQuickQuestionRate = null
                }
                "2" -> {
                    filterOptions.sortQuickQuestionRate = SortByOptions.ASC.value
                    filterOptions.sortName = null
                }
                "3" -> {
                    filterOptions.sortQuickQuestionRate = SortByOptions.DESC.value
                    filterOptions.sortName = null
                }
            }
        }
    }

    private fun showSortOptions(
        title: String,
        highlightSelectedOption: HighlightSelectedOption,
        options: WrapperSpinnerList
    ) = OptionBottomSheetFragment.newInstance(
        OptionBottomSheetArgs(
            title,
            options,
            highlightSelectedOption
        )
    ).apply {
        // The callback must be attached before show, otherwise the first selection could arrive
        // with no listener.
        callBack = selectionCallBack
        show(supportFragmentManager, tag)
    }

    /**
     * Sets all four boxes at once, so passing true for one clears the others. Because these calls
     * are not pressed, the listeners above ignore them.
     */
    private fun checkUncheckRateOptions(
        quickQuestion: Boolean,
        oneToOne: Boolean,
        oneToFive: Boolean,
        extra: Boolean
    ) = binding.run {
        checkBoxQuickQuestion.isChecked = quickQuestion
        checkBox11Videocall.isChecked = oneToOne
        checkBox15Videocall.isChecked = oneToFive
        checkBoxExtraUser.isChecked = extra
    }
}
