/*
 * Shows a grid of expert categories in Compose, and tapping one opens the category's expert list
 * with its id and name. The view-based helpers below drive a search and filter screen instead.
 * They switch between a home frame and a results frame by toggling visibility. They keep the
 * current query and FiltersEntity in querySearchText and appliedFilter, and every change to those
 * fields ends in viewModel.getExperts. Paged results flow from the view model into
 * searchExpertsAdapter, and its load states drive the spinner, the empty state and the count
 * labels. SortFilterActivity returns the chosen filter as JSON, which replaces appliedFilter and
 * rebuilds the filter chips.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.DebouncingQueryTextSubmittedListener
import com.lanlenor.valuetainment.base.RateType
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.databinding.FragmentExpertsCategoriesBinding
import com.lanlenor.valuetainment.feature.categories.CategoryViewModel
import com.lanlenor.valuetainment.feature.categoryexperts.CategoryExpertsActivity
import com.lanlenor.valuetainment.feature.categoryexperts.CategoryExpertsArgs
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.filter.SortFilterActivity
import com.lanlenor.valuetainment.feature.filter.SortFilterArgs
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.ExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.ExpertsCategoriesAdapter
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlenor.valuetainment.ui.dashboard.home.component.CategoryScreen

class ExpertsCategoriesFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments, so every field starts at its declared default and the fragment reads
         * no bundle.
         */
        @JvmStatic
        fun newInstance() = ExpertsCategoriesFragment()
    }

    /**
     * binding asserts that _binding is non-null, so each binding access only works while a view
     * binding has been assigned to _binding.
     */
    private var _binding: FragmentExpertsCategoriesBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Assigned in onCreate by casting the host, so the host must be a DashboardActivity or
     * onCreate throws ClassCastException.
     */
    private lateinit var activity: DashboardActivity

    private val viewModel: ExpertsCategoriesViewModel by viewModel()
    private val categoryViewModel: CategoryViewModel by viewModel()

    /**
     * The trimmed text of the last query the search listener received; it is reset to "" by
     * setupViewSearch and copied into a filter returned from the filter screen.
     */
    private var querySearchText: String? = null
    /**
     * The filter passed to getExperts; the cancel-chip handlers and the filter result only write
     * to it through ?., so while it is null those writes do nothing.
     */
    private var appliedFilter: FiltersEntity? = null
    private var listener: OnFragmentInteraction? = null
    /**
     * Both adapters are lateinit and are created by setupTopCategoriesAdapter and
     * setupSearchExpertsAdapter, which must run before the observers or listeners that use them.
     */
    private lateinit var expertsCategoriesAdapter: ExpertsCategoriesAdapter

    private lateinit var searchExpertsAdapter: ExpertsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity() as DashboardActivity
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view is Compose; the first lambda drops taps whose category id is null, so
        // only categories with an id navigate.
        return ComposeView(requireContext()).apply {
            setContent {
                ExpertsCategoriesContent(
                    viewModel,
                    categoryViewModel,
                    { categoryId, categoryName ->
                        categoryId?.let { navigateToCategoryExperts(it, categoryName) }
                    },
                    { activity.goHomeAndRefresh() }
                )
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Resets the screen to its home state. It installs a fresh empty filter and an empty query,
     * scrolls results to the top, shows the home frame and search field, and hides the result,
     * filter and empty-state frames. Its listeners are registered again on each call, replacing
     * the earlier ones, and the cancel button and the clear and back handlers call this method to
     * undo a search.
     */
    private fun setupViewSearch() {
        // A fresh, non-null filter here means the search listener's appliedFilter?.name write
        // always has a target after a reset.
        appliedFilter = FiltersEntity()
        querySearchText = ""
        binding.recyclerviewExpertsSearch.smoothScrollToPosition(0)
        binding.textViewSearchExpertsTitle.text = getString(R.string.search_result)
        binding.filteredDotIv.visibility = View.GONE
        binding.frameCategoryTitle.visibility = View.GONE
        binding.imageViewClearFilter.visibility = View.VISIBLE
        binding.imageViewFilters.visibility = View.GONE

        binding.textViewCancel.visibility = View.GONE
        binding.linearLayoutWhiteSearchFrame.visibility = View.GONE
        binding.linearLayoutEmptyState.visibility = View.GONE
        binding.frameSearch.visibility = View.GONE
        binding.imageViewFilters.visibility = View.GONE
        binding.frameFilter.visibility = View.GONE
        binding.frameHome.visibility = View.VISIBLE
        binding.textViewChooseCategoryTitle.visibility = View.VISIBLE
        binding.editTextSearch.visibility = View.VISIBLE
        binding.editTextSearch.setBackgroundResource(R.drawable.edittext_rounded_corners)
        binding.editTextSearch.clearFocus()
        binding.editTextSearch.setQuery("", false)

        // Tapping the search field puts searchExpertsAdapter back on the results list.
        binding.editTextSearch.setOnClickListener {
            binding.recyclerviewExpertsSearch.adapter = searchExpertsAdapter
        }
        binding.textViewCancel.setOnClickListener {
            setupViewSearch()
        }
        // On gaining focus it sends the analytics event, switches to the stroked background, shows
        // the white search frame and hides the home frame; cancel appears only while the
        // clear-filter icon is hidden.
        binding.editTextSearch.setOnQueryTextFocusChangeListener { itv, hasFocus ->
            if (hasFocus) {
                viewModel.sendSearBarClickEvent()
                itv.setBackgroundResource(R.drawable.edittext_rounded_corners_stock)
                if (binding.imageViewClearFilter.visibility == View.GONE) {
                    binding.textViewCancel.visibility = View.VISIBLE
                }
                binding.linearLayoutWhiteSearchFrame.visibility = View.VISIBLE
                binding.frameHome.visibility = View.GONE
            }
        }
        // The listener is tied to the fragment lifecycle. The empty check below uses the raw text
        // but querySearchText stores the trimmed text, so a query such as "  " takes the search
        // branch while a blank string is stored.
        binding.editTextSearch.setOnQueryTextListener(DebouncingQueryTextSubmittedListener(lifecycle) { newText ->
            System.out.print(newText)
            querySearchText = newText.trim()

            // An empty query resets everything and then reloads experts with the freshly reset
            // filter.
            if (newText.isEmpty()) {
                setupViewSearch()
                viewModel.getExperts(appliedFilter ?: FiltersEntity())
            } else {
                viewModel.sendSearchInputEvent(newText)
                // The filter name gets the untrimmed text, unlike querySearchText.
                appliedFilter?.name = newText
                viewModel.getExperts(appliedFilter ?: FiltersEntity())

                // Switches to results mode: home, title, cancel and white frame are hidden, while
                // the filter and clear icons are shown.
                binding.frameHome.visibility = View.GONE
                binding.textViewChooseCategoryTitle.visibility = View.GONE
                binding.textViewCancel.visibility = View.GONE
                binding.frameSearch.visibility = View.GONE
                binding.linearLayoutWhiteSearchFrame.visibility = View.GONE
                binding.imageViewFilters.visibility = View.VISIBLE
                binding.imageViewClearFilter.visibility = View.VISIBLE
                binding.recyclerviewExpertsSearch.adapter = searchExpertsAdapter
                binding.editTextSearch.setBackgroundResource(R.drawable.edittext_rounded_corners)
                binding.editTextSearch.clearFocus()
            }
        })

        // Opens the filter screen with the loaded top categories, or an empty list if none have
        // loaded, plus the current filter; the answer arrives in activityResultFilters.
        binding.imageViewFilters.setOnClickListener {
            val intent = SortFilterActivity.newInstance(
                requireContext(), SortFilterArgs(
                    viewModel.topCategories.value ?: emptyList(),
                    appliedFilter
                )
            )

            activityResultFilters.launch(intent)
        }

        // The same rule as back press: in results mode, or while cancel is showing, the search is
        // reset, otherwise the activity goes home. runCatching swallows any exception thrown here.
        binding.imageViewClearFilter.setOnClickListener {
            kotlin.runCatching {
                if (binding.frameHome.visibility != View.VISIBLE || binding.textViewCancel.visibility == View.VISIBLE) {
                    setupViewSearch()
                } else {
                    activity.goHomeAndRefresh()
                }
            }
        }
    }

    /**
     * binding.run lets the body refer to the binding's views directly.
     */
    private fun setupView() = binding.run {


        // Enabled from the start; it resets the search when results or cancel are showing, and
        // otherwise leaves to home through the activity.
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                kotlin.runCatching {
                    if (binding.frameHome.visibility != View.VISIBLE || binding.textViewCancel.visibility == View.VISIBLE) {
                        setupViewSearch()
                    } else {
                        activity.goHomeAndRefresh()
                    }
                }
            }
        }

        // Registered against viewLifecycleOwner, so the callback is removed when the fragment's
        // view is destroyed.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        // The refresh target follows the visible mode. Home reloads the categories; otherwise
        // experts are reloaded with appliedFilter, or, if that is null, with a filter built from
        // an empty list and the trimmed query.
        swipeRefresh.setOnRefreshListener {
            if (binding.frameHome.visibility == View.VISIBLE) {
                viewModel.getTopCategories()
            } else {
                viewModel.getExperts(appliedFilter ?: FiltersEntity(emptyList(), querySearchText?.trim()))
            }
        }

        // The category request is made before setupTopCategoriesAdapter, which reads
        // topCategories.value with !! and throws if it still has no value.
        viewModel.getTopCategories()

        // The search adapter is created here, before setupObservers collects into it.
        setupSearchExpertsAdapter()
        setupTopCategoriesAdapter()

    }

    private fun setupObservers() {

        // flowWithLifecycle pauses collection while the lifecycle is below STARTED; each
        // PagingData emitted is handed to the search adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expertPagingFlow.flowWithLifecycle(lifecycle).collect {
                searchExpertsAdapter.submitData(it)
            }
        }

        viewModel.topCategories.observe(viewLifecycleOwner) {
            expertsCategoriesAdapter.updateList(it)
        }

        // collectLatest acts only on the newest loading value, showing or hiding the activity's
        // loading dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.flowWithLifecycle(lifecycle).collectLatest {
                if (it) {
                    requireActivity().showLoading()
                } else {
                    requireActivity().hideLoading()
                }
            }
        }

        // Both branches stop the swipe spinner, so the loading dialog is the only indicator for
        // category loads.
        viewModel.progressLoadingTopCategories.observe(viewLifecycleOwner) {
            if (it) {
                binding.swipeRefresh.isRefreshing = false
                activity.showLoading()
            } else {
                activity.hideLoading()
                binding.swipeRefresh.isRefreshing = false
            }
        }

    }

    /**
     * Each expert row opens ExpertDetailActivity with that expert's id.
     */
    private fun setupSearchExpertsAdapter() {
        searchExpertsAdapter = ExpertsAdapter {
            val intent = ExpertDetailActivity.newInstance(
                requireActivity(),
                ExpertDetailArgs(it.id)
            )
            startActivity(intent)

        }
        binding.recyclerviewExpertsSearch.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = searchExpertsAdapter
        }
        // A refresh that is still loading shows the dialog only in results mode. Any other state
        // hides the dialog and the spinner, and recomputes the empty state and counts.
        searchExpertsAdapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Loading) {
                if (binding.frameHome.visibility != View.VISIBLE) {
                    binding.swipeRefresh.isRefreshing = false
                    requireActivity().showLoading()
                }
            } else {
                binding.linearLayoutEmptyState.visibility = View.GONE

                // Errors are checked in the order prepend, append, refresh, and the first one
                // found is used.
                val errorState = when {
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }
                // The empty state shows when the loaded snapshot has no items or when any load
                // failed.
                binding.linearLayoutEmptyState.visibility =
                    if (searchExpertsAdapter.snapshot().isEmpty() || errorState != null) View.VISIBLE else View.GONE

                // Both labels show the same total; when pagingSource is null, the safe call gives
                // null and toString() turns it into the text "null".
                binding.textViewSearchExpertsLength.text = getString(
                    R.string.experts_num, viewModel.pagingSource?.totalItems.toString()
                )

                binding.textViewCategoryLength.text = getString(
                    R.string.experts_num, viewModel.pagingSource?.totalItems.toString()
                )
                requireActivity().hideLoading()
                binding.swipeRefresh.isRefreshing = false

                // The results frame is revealed only when the home frame is hidden.
                if (binding.frameHome.visibility != View.VISIBLE) {
                    binding.frameSearch.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds a two-column grid from topCategories.value!!, so a value must already be loaded; a
     * tapped item opens its experts, with a null name passed as "".
     */
    private fun setupTopCategoriesAdapter() {
        expertsCategoriesAdapter = ExpertsCategoriesAdapter(
                viewModel.topCategories.value!!,
        ) { it, position ->
            navigateToCategoryExperts(it.id, it.name ?: "")
            }

            binding.recyclerviewCategories.run {
                layoutManager = GridLayoutManager(requireActivity(), 2)
                adapter = expertsCategoriesAdapter
            }

        }


        /**
         * Registered as a field initializer, which is early enough for registerForActivityResult.
         * Only RESULT_OK is handled, and the filter is read from the "filters" JSON extra. If the
         * extra is missing, Gson gets a null string and returns null. appliedFilter then becomes
         * null, getExperts is skipped, and setupFilterItems hides every chip.
         */
        private val activityResultFilters =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val filters = Gson().fromJson<FiltersEntity?>(
                        data?.getStringExtra("filters"),
                        object : TypeToken<FiltersEntity?>() {}.type,
                    )
                    appliedFilter = filters
                    // The filter screen returns its own object, so the current search text is
                    // copied back into it as the name.
                    appliedFilter?.name = querySearchText?.trim()
                    appliedFilter?.let {
                        viewModel.getExperts(
                            it
                        )
                    }
                    setupFilterItems()
                }
            }

        /**
         * Rebuilds the filter chips from appliedFilter. All chips are hidden first, then the frame
         * and dot are shown if any sort, rating or price field is set. The cancel handlers each
         * clear one group, refetch, and hide the frame and dot only when the other two chips are
         * hidden.
         */
        private fun setupFilterItems() {
            binding.run {
                binding.frameFilter.visibility = View.GONE
                binding.filteredDotIv.visibility = View.GONE
                sortingFilterLayout.visibility = View.GONE
                binding.ratingFilterLayout.visibility = View.GONE
                binding.pricesFilterLayout.visibility = View.GONE

                if (appliedFilter?.ratingMin != null ||
                    appliedFilter?.rateField != null ||
                    appliedFilter?.sortName != null ||
                    appliedFilter?.sortQuickQuestionRate != null ||
                    appliedFilter?.sortVideoRate != null ||
                    appliedFilter?.ratingSort != null
                ) {
                    binding.frameFilter.visibility = View.VISIBLE
                    binding.filteredDotIv.visibility = View.VISIBLE
                }

                // Apply Sort Filters
                if (appliedFilter?.sortName != null) {
                    sortingFilterLayout.visibility = View.VISIBLE
                    sortingFilterText.text =
                        getString(R.string.sort, getString(R.string.name_ascending))
                }
                if (appliedFilter?.sortQuickQuestionRate != null) {
                    sortingFilterLayout.visibility = View.VISIBLE
                    sortingFilterText.text =
                        getString(
                            R.string.sort,
                            getString(R.string.question_price_ascending)
                        )
                }
                if (appliedFilter?.sortVideoRate != null) {
                    sortingFilterLayout.visibility = View.VISIBLE
                    sortingFilterText.text =
                        getString(R.string.sort, getString(R.string.call_price_ascending))
                }
                if (appliedFilter?.ratingSort != null) {
                    sortingFilterLayout.visibility = View.VISIBLE
                    sortingFilterText.text =
                        getString(R.string.sort, getString(R.string.highest_rated))
                }

                // Only exact minimums of 4.3 or 4.8 get a rating chip; a ratingMin of 4.5 shows
                // the frame and dot but no rating chip.
                if (appliedFilter?.ratingMin == 4.3) {
                    ratingFilterLayout.visibility = View.VISIBLE
                    ratingFilterText.text =
                        getString(R.string.rating_filter, getString(R.string.great_experts))
                }
                if (appliedFilter?.ratingMin == 4.8) {
                    ratingFilterLayout.visibility = View.VISIBLE
                    ratingFilterText.text =
                        getString(R.string.rating_filter, getString(R.string.top_rated))
                }


                //Apply Price Filters
                if (appliedFilter?.rateField == RateType.QUICK_QUESTION_TEXT_RATE.type) {
                    binding.pricesFilterLayout.visibility = View.VISIBLE
                    binding.pricesFilterText.text =
                        getString(
                            R.string.price_filter, getString(R.string.text_answer),
                            appliedFilter?.rateMinimum ?: 0, appliedFilter?.rateMaximum ?: 10000
                        )
                }
                if (appliedFilter?.rateField == RateType.QUICK_QUESTION_VIDEO_RATE.type) {
                    binding.pricesFilterLayout.visibility = View.VISIBLE
                    binding.pricesFilterText.text =
                        getString(
                            R.string.price_filter, getString(R.string.video_answer),
                            appliedFilter?.rateMinimum ?: 0, appliedFilter?.rateMaximum ?: 10000
                        )
                }
                if (appliedFilter?.rateField == RateType.VIDEO_CALL_RATE.type) {

                    binding.pricesFilterLayout.visibility = View.VISIBLE
                    binding.pricesFilterText.text =
                        getString(
                            R.string.price_filter, getString(R.string.video_call),
                            appliedFilter?.rateMinimum ?: 0, appliedFilter?.rateMaximum ?: 10000
                        )
                }

                // Clears every sort field and reloads experts with the remaining filter.
                cancelSortingIc.setOnClickListener {
                    sortingFilterLayout.visibility = View.GONE
                    appliedFilter?.sortName = null
                    appliedFilter?.sortQuickQuestionRate = null
                    appliedFilter?.sortVideoRate = null
                    appliedFilter?.ratingSort = null
                    appliedFilter?.let { appliedFilter -> viewModel.getExperts(appliedFilter) }
                    if (binding.pricesFilterLayout.visibility != View.VISIBLE && binding.ratingFilterLayout.visibility != View.VISIBLE) {
                        filteredDotIv.visibility = View.GONE
                        binding.frameFilter.visibility = View.GONE
                    }
                }

                // Clears both rating bounds, although only ratingMin decides whether the frame is
                // shown.
                cancelRatingIc.setOnClickListener {
                    ratingFilterLayout.visibility = View.GONE
                    appliedFilter?.ratingMin = null
                    appliedFilter?.ratingMax = null
                    appliedFilter?.let { appliedFilter -> viewModel.getExperts(appliedFilter) }
                    if (binding.pricesFilterLayout.visibility != View.VISIBLE && binding.sortingFilterLayout.visibility != View.VISIBLE) {
                        filteredDotIv.visibility = View.GONE
                        binding.frameFilter.visibility = View.GONE
                    }
                }

                // Clears the price bounds and the rate type, then reloads.
                cancelPricesIc.setOnClickListener {
                    pricesFilterLayout.visibility = View.GONE
                    appliedFilter?.rateMaximum = null
                    appliedFilter?.rateMinimum = null
                    appliedFilter?.rateField = null
                    appliedFilter?.let { appliedFilter -> viewModel.getExperts(appliedFilter) }
                    if (binding.ratingFilterLayout.visibility != View.VISIBLE && binding.sortingFilterLayout.visibility != View.VISIBLE) {
                        filteredDotIv.visibility = View.GONE
                        binding.frameFilter.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * The host must also implement OnFragmentInteraction, or attaching throws
         * ClassCastException.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context is OnFragmentInteraction) {
                listener = context
            } else {
                throw ClassCastException("$context must implement Interface")
            }
        }

        override fun onResume() {
            super.onResume()
            // Sends the categories page event on every resume, including returns from the opened
            // activities.
            viewModel.sendCategoriesPageEvent()
        }

        override fun onDetach() {
            super.onDetach()
            listener = null
        }

        /**
         * Opens the category's expert list with the given id and name.
         */
        private fun navigateToCategoryExperts(categoryId: Int, categoryName: String) {
            val args = CategoryExpertsArgs(categoryId, categoryName)
            startActivity(
                CategoryExpertsActivity.newInstance(requireContext(), args)
            )
        }
    }

/**
 * Collects the categories with collectAsStateWithLifecycle, which collects only while at least
 * STARTED, and renders them with 16dp padding. The id is passed on as nullable and a null name
 * becomes "".
 */
@Composable
fun ExpertsCategoriesContent(
    viewModel: ExpertsCategoriesViewModel,
    categoryViewModel: CategoryViewModel,
    navigateToCategoryExperts: (Int?, String) -> Unit,
    goHomeAndRefresh: () -> Unit
) {
    val categories = categoryViewModel.categories.collectAsStateWithLifecycle()

    CategoryScreen(
        categories.value,
        Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) { category ->
        navigateToCategoryExperts(category.id, category.name ?: "")
    }
}
