/*
 * Shows an expert search screen that stacks a horizontal featured-experts row, a top-category
 * picker and a paged expert list inside one RecyclerView through a ConcatAdapter. Category
 * choices, made inline or returned from the all-categories screen, are turned into a filter that
 * is stored and sent to the view model to reload experts. Swipe-to-refresh reuses that stored
 * filter. Observers move view-model LiveData and the paging flow into the adapters, and swap the
 * list's adapter while top categories load. setupView must run before setupObservers, because the
 * observers use the lateinit adapters that setupView creates.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.databinding.FragmentSearchExpertsBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.ui.dashboard.adapter.FeaturedExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.adapter.HorizontalFeaturedExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.adapter.StaggeredTopCategoryAdapter
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.ExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.TopCategoriesAdapter
import com.lanlenor.valuetainment.ui.profile.AllCategoriesActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchExpertsFragment : BaseFragment() {
    private var _binding: FragmentSearchExpertsBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, for example before onCreateView
     * has run.
     */
    private val binding get() = checkNotNull(_binding)
    private val viewModel: SearchExpertsViewModel by viewModel()
    /**
     * Category ids, changed in place by both the inline picker callback and the activity-result
     * callback, then wrapped in a new FiltersEntity for each request.
     */
    private val selectedCategories = arrayListOf<Int>()
    /**
     * Last filter sent to getExperts. Swipe-to-refresh reuses it, and null falls back to an empty
     * FiltersEntity.
     */
    private var appliedFilter: FiltersEntity? = null
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var featuredExpertsAdapter: FeaturedExpertsAdapter
    private lateinit var horizontalFeaturedExpertsAdapter: HorizontalFeaturedExpertsAdapter
    private lateinit var expertsAdapter: ExpertsAdapter
    private lateinit var topCategoriesAdapter: TopCategoriesAdapter
    private lateinit var staggeredAdapter: StaggeredTopCategoryAdapter
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val activityResultCheckCategory = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activity ->
        if (activity.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Any result other than RESULT_OK has already returned, so only accepted selections reach
        // this point.
        val intent = activity?.data
        // API 33 and above use the typed getParcelableArrayListExtra overload. orEmpty turns a
        // missing intent or extra into an empty list, which clears the selection.
        val categories = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra(
                "categories",
                CategoryEntity::class.java
            ).orEmpty()
        } else {
            intent?.getParcelableArrayListExtra<CategoryEntity>("categories").orEmpty()
        }
        topCategoriesAdapter.updateList(categories)
        // Rebuilds the selection from each returned state flag. For example, [id 3 state=true, id
        // 5 state=false] leaves selectedCategories as [3].
        selectedCategories.clear()
        categories.forEach { if (it.state) selectedCategories.add(it.id) }
        appliedFilter = FiltersEntity(selectedCategories)
        viewModel.getExperts(FiltersEntity(selectedCategories))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchExpertsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObservers()
    }

    private fun setupView() {
        // Refresh reloads featured experts and the expert list, but not the top categories.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getFeaturedExperts()
            viewModel.getExperts(appliedFilter ?: FiltersEntity())
        }
        // The three adapters must exist before setupConcatAdapter wraps them, so that call stays
        // last.
        viewModel.getTopCategories()
        appliedFilter = FiltersEntity()
        viewModel.getExperts(appliedFilter ?: FiltersEntity())
        setupFeaturedExpertsAdapter()
        setupTopCategoriesAdapter()
        setupExpertsAdapter()
        setupConcatAdapter()
    }

    private fun setupTopCategoriesAdapter() {
        // The `!!` needs topCategories to hold a value already. Otherwise a NullPointerException
        // is thrown while the view is being built.
        topCategoriesAdapter = TopCategoriesAdapter(
            viewModel.topCategories.value!!.toMutableList(),
            true
        ) { category, _ ->
            if (category.state) {
                // The callback receives the category after its state has changed. true adds its
                // id, and false removes one matching id.
                selectedCategories.add(category.id)
            } else {
                selectedCategories.remove(category.id)
            }
            appliedFilter = FiltersEntity(selectedCategories)
            viewModel.getExperts(FiltersEntity(selectedCategories))
        }

        staggeredAdapter = StaggeredTopCategoryAdapter(topCategoriesAdapter) {
            // Passes the picker's current list so the all-categories screen opens with the present
            // states. Its result comes back through activityResultCheckCategory.
            val intent = AllCategoriesActivity.newInstance(requireActivity(), topCategoriesAdapter.getList())
            activityResultCheckCategory.launch(intent)
        }
    }

    private fun setupFeaturedExpertsAdapter() {
        // Starts with the current featured list, or an empty one. The featuredExpertEntity
        // observer fills it later.
        val featureExperts = viewModel.featuredExpertEntity.value ?: listOf()
        featuredExpertsAdapter = FeaturedExpertsAdapter(featureExperts) {
            // Only asks the view model to load the expert. Navigation happens in the expertEntity
            // observer.
            viewModel.getExpertById(it.id)
        }
        horizontalFeaturedExpertsAdapter = HorizontalFeaturedExpertsAdapter(featuredExpertsAdapter)
    }

    private fun setupExpertsAdapter() {
        expertsAdapter = ExpertsAdapter { expert ->
            val intent = ExpertDetailActivity.newInstance(requireActivity(), ExpertDetailArgs(expert.id))
            startActivity(intent)
        }

        expertsAdapter.addLoadStateListener {
            val isLoading = it.refresh is LoadState.Loading
            if (isLoading) {
                // The spinner appears only when a refresh starts with no items. Existing rows stay
                // visible during a reload.
                if (expertsAdapter.snapshot().isEmpty()) {
                    binding.progressExperts.visibility = View.VISIBLE
                    binding.swipeRefresh.isRefreshing = false
                }
                binding.linearLayoutEmptyState.visibility = View.GONE
            } else {
                binding.progressExperts.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                binding.linearLayoutEmptyState.visibility = View.GONE

                // Takes the first error found in prepend, append, then refresh. Only whether one
                // exists is used below.
                val error = it.prepend as? LoadState.Error
                    ?: it.append as? LoadState.Error
                    ?: it.refresh as? LoadState.Error
                val noItems = expertsAdapter.snapshot().isEmpty()

                // Show empty state when the list is empty or when
                // there has been an error loading it
                binding.linearLayoutEmptyState.run {
                    visibility = if (noItems || error != null) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun setupConcatAdapter() {
        // The order here sets the vertical order on screen: featured row, then categories, then
        // experts.
        concatAdapter = ConcatAdapter(
            horizontalFeaturedExpertsAdapter,
            staggeredAdapter,
            expertsAdapter
        )
        binding.recyclerviewExperts.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerviewExperts.adapter = concatAdapter
    }

    private fun setupObservers() {
        // A null or empty emission keeps the old featured items, but the refresh spinner is always
        // stopped.
        viewModel.featuredExpertEntity.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                featuredExpertsAdapter.updateList(it)
            }
            binding.swipeRefresh.isRefreshing = false
        }

        viewModel.topCategories.observe(viewLifecycleOwner) {
            topCategoriesAdapter.updateList(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expertPagingFlow
                .flowWithLifecycle(lifecycle)
                .collect {
                    expertsAdapter.submitData(it)
                }
        }

        viewModel.progressLoadingTopCategories.observe(viewLifecycleOwner) {
            // While top categories load, only the expert list is attached. When loading ends, the
            // full concatenation is restored.
            if (it) {
                binding.progressExperts.visibility = View.VISIBLE
                binding.recyclerviewExperts.adapter = expertsAdapter
            } else {
                binding.progressExperts.visibility = View.GONE
                binding.recyclerviewExperts.adapter = concatAdapter
            }
        }

        viewModel.topCategoriesEmpty.observe(viewLifecycleOwner) {
            // Forwards the view model's boolean flag to the featured row adapter.
            horizontalFeaturedExpertsAdapter.updateAdapter(it)
        }

        viewModel.expertEntity.observe(viewLifecycleOwner) {
            // Null values are skipped. Each non-null expert opens the detail screen with its id.
            it?.let { expertEntity -> startActivity(ExpertDetailActivity.newInstance(requireActivity(), ExpertDetailArgs(expertEntity.id))) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen-view event on every resume.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        // Featured experts reload on every resume, including the first one after onViewCreated.
        viewModel.getFeaturedExperts()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SearchExpertsFragment()
    }
}
