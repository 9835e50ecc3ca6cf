/*
 * Runs the dashboard home screen by switching one layout between two modes. Browse mode shows a
 * categories row above featured experts in recyclerViewContact; search mode shows a paged expert
 * list in recyclerViewExpertsSearch. Search text, a chosen category and results from the
 * sort/filter screen all change the shared appliedFilter, selectedCategories and querySearchText,
 * then pass a filter to homeViewModel.getExperts, whose paging flow feeds searchExpertsAdapter.
 * ViewModel LiveData and flows drive the banners, the ongoing-call bar, dialogs and the loading
 * overlay. The visibility of recyclerViewContact doubles as the mode flag that back handling,
 * pull-to-refresh and the paging load listener read.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.DebouncingQueryTextSubmittedListener
import com.lanlenor.valuetainment.base.RateType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.hidePushNotificationDialog
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.dialog.showPushNotificationDialog
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.databinding.DialogUpdateAppBinding
import com.lanlenor.valuetainment.databinding.FragmentHomeGridBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.filter.SortFilterActivity
import com.lanlenor.valuetainment.feature.filter.SortFilterArgs
import com.lanlenor.valuetainment.feature.individualhome.IndividualHomeFragment
import com.lanlenor.valuetainment.ui.dashboard.PushNotificationReminder
import com.lanlenor.valuetainment.ui.dashboard.adapter.FeaturedExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.adapter.HorizontalCategoriesAdapter
import com.lanlenor.valuetainment.ui.dashboard.adapter.VerticalFeaturedExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.ExpertsAdapter
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.TopCategoriesAdapter
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The host context must implement OnFragmentInteraction, which onAttach checks. A receiver
 * registered on the activity lives from onViewCreated until onDetach.
 */
class HomeGridFragment : BaseFragment() {
    /**
     * Internal rather than private, so code elsewhere in the module can reach it.
     */
    internal val homeViewModel: HomeViewModel by viewModel()
    /**
     * Assigned in onAttach by casting the host and cleared in onDetach.
     */
    private var listener: OnFragmentInteraction? = null
    /**
     * Read from the "userName" argument in onCreate.
     */
    private var userName: String? = null
    /**
     * Assigned only when onGoingVideoCall emits a non-null call. The Join Now button, and the
     * video call screen started from its result, read it, so it must be set before that button is
     * used.
     */
    private lateinit var ongoingVideoCall: ScheduledCallsEntity
    /**
     * Holds at most one category id, because a category tap clears the list before adding.
     * setupViewSearch empties it.
     */
    private var selectedCategories: ArrayList<Int>? = arrayListOf()
    /**
     * The single filter object shared by search text, category taps, the sort/filter screen result
     * and the chip cancel buttons. Most of these mutate it in place. setupViewSearch replaces it
     * with an empty FiltersEntity, and a filter result without a "filters" extra sets it to null.
     */
    private var appliedFilter: FiltersEntity? = null
    private lateinit var featuredExpertsAdapter: FeaturedExpertsAdapter
    private lateinit var verticalFeaturedExpertsAdapter: VerticalFeaturedExpertsAdapter
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var horizontalCategoriesAdapter: HorizontalCategoriesAdapter
    private lateinit var topCategoriesAdapter: TopCategoriesAdapter
    internal lateinit var binding: FragmentHomeGridBinding
    internal lateinit var searchExpertsAdapter: ExpertsAdapter
    /**
     * The last query text handed over by the search listener. It is copied back into filters
     * returned from the sort/filter screen so the query survives filtering.
     */
    private var querySearchText: String? = null
    /**
     * Kept so the same instance can be unregistered before re-registering and again in onDetach.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("CurrentScreen").d("HomeGridFragment")
        // When no arguments were supplied, userName stays null.
        arguments?.let {
            userName = it.getString("userName")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: setupView builds the adapters that setupViewSearch's handlers and
     * setupObservers' collectors use. setupFilterItems runs last, against the empty filter
     * setupViewSearch just created, so all filter chips start hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewSearch()
        setupObservers()
        setupBroadcast()
        setupFilterItems()
        // Guests never see or trigger account verification.
        if (!AppState.isGuest){
            verification()
        }

    }

    /**
     * Shows the verify banner from the user stored in preferences, then lets the verify button
     * trigger a ViewModel call whose result updates the banner.
     */
    private fun verification(){
        // The loading overlay shown by the verify button is hidden here. Only an exact true hides
        // the banner; false or null shows it.
        homeViewModel.accountVerified.observe(viewLifecycleOwner) { response ->
            try {
                activity?.hideLoading()
                binding.frameAccountVerify.root.visibility = if (response == true) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                Timber.e(e.message.toString())
            }
        }
        // With no prefs instance nothing is shown or wired. Gson returns null for a null JSON
        // string, which the let below skips.
        ApplicationClass.prefs?.let { prefs ->
            val jsonData = prefs.getValueString("UserInfo")
            val user = GsonBuilder().create().fromJson(jsonData, UserEntity::class.java)
            user?.let{
                // Only an explicit false shows the banner; a null accountVerified hides it.
                binding.frameAccountVerify.root.visibility = if (user.accountVerified == false) View.VISIBLE else View.GONE
                binding.frameAccountVerify.btnVerify.setOnClickListener{
                    // Loading is shown first; the accountVerified observer above hides it when the
                    // result arrives.
                    requireActivity().showLoading()
                    homeViewModel.verifyAccount()
                }
            }
        }
    }

    /***********************************************************************************************
     *********************************** Handling the three different views by using the RecyclerView:
     *********************************** 1. Contact list
     *********************************** 2. Experts List
     *********************************** 3. Search Bar
     **********************************************************************************************/

    private fun setupViewSearch() {
        // Resets to browse mode and clears all search state. The Cancel button, the clear-filter
        // icon, the back callback and an empty query all call it. Each call sets the listeners
        // again, replacing the earlier ones.
        appliedFilter = FiltersEntity()
        selectedCategories?.clear()
        querySearchText = ""
        binding.recyclerViewExpertsSearch.smoothScrollToPosition(0)
        binding.textViewSearchExpertsTitle.text = getString(R.string.search_result)

        binding.filteredDotIv.visibility = View.GONE
        binding.frameCategoryTitle.visibility = View.GONE
        binding.imageViewClearFilter.visibility = View.GONE
        binding.linearLayoutWhiteSearchFrame.visibility = View.GONE
        binding.imageViewFilters.visibility = View.GONE
        binding.textViewCancel.visibility = View.GONE
        binding.linearLayoutEmptyState.visibility = View.GONE
        binding.frameSearch.visibility = View.GONE
        binding.frameFilter.visibility = View.GONE
        binding.imageViewFilters.visibility = View.GONE
        // recyclerViewContact being VISIBLE is what the rest of the fragment treats as browse
        // mode.
        binding.recyclerViewContact.visibility = View.VISIBLE
        binding.editTextSearch.visibility = View.VISIBLE
        binding.editTextSearch.setBackgroundResource(R.drawable.edittext_rounded_corners)

        binding.editTextSearch.clearFocus()
        // Clears the query text without submitting it, so the query listener is not fired by the
        // reset itself.
        binding.editTextSearch.setQuery("", false)

        // Points the results list at the paging adapter again before a search is made.
        binding.editTextSearch.setOnClickListener {
            binding.recyclerViewExpertsSearch.adapter = searchExpertsAdapter
        }

        binding.textViewCancel.setOnClickListener {
            setupViewSearch()
        }

        // Gaining focus enters the search-entry state: the white search frame replaces the browse
        // list. Cancel appears only when no search or category result is active, which a hidden
        // clear-filter icon signals.
        binding.editTextSearch.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.edittext_rounded_corners_stock)
                if(binding.imageViewClearFilter.visibility == View.GONE){
                    binding.textViewCancel.visibility = View.VISIBLE
                }
                binding.linearLayoutWhiteSearchFrame.visibility = View.VISIBLE
                binding.recyclerViewContact.visibility = View.GONE
            }
        }

        // The listener is tied to the fragment lifecycle and hands the query text to this block.
        binding.editTextSearch.setOnQueryTextListener(DebouncingQueryTextSubmittedListener(
            this.lifecycle
        ) {
            print(it)
            querySearchText = it
            // An empty query resets everything. After the reset appliedFilter is a fresh empty
            // filter, so this fetch is unfiltered.
            if (it.isEmpty()) {
                setupViewSearch()
                homeViewModel.getExperts(appliedFilter ?: FiltersEntity())
            } else {
                // A non-empty query sets the name on the existing filter and keeps its category
                // and sort fields. For example, after tapping category 7, submitting "yoga"
                // fetches with categories [7] and name "yoga".
                appliedFilter?.name = it
                homeViewModel.getExperts(appliedFilter ?: FiltersEntity())
                binding.textViewCancel.visibility = View.GONE
                binding.recyclerViewContact.visibility = View.GONE
                binding.textViewCancel.visibility = View.GONE
                binding.frameSearch.visibility = View.GONE
                binding.imageViewFilters.visibility = View.VISIBLE
                binding.linearLayoutWhiteSearchFrame.visibility = View.GONE
                binding.imageViewClearFilter.visibility = View.VISIBLE
                binding.recyclerViewExpertsSearch.adapter = searchExpertsAdapter
                binding.editTextSearch.setBackgroundResource(R.drawable.edittext_rounded_corners)

                // Dropping focus keeps the focus listener from switching back to the search-entry
                // layout.
                binding.editTextSearch.clearFocus()
            }
        })

        // Opens the sort/filter screen with the loaded top categories and the current filter. Its
        // result comes back through activityResultFilters.
        binding.imageViewFilters.setOnClickListener {
            // Falls back to an empty list if categories have not loaded yet.
            val categoryList = homeViewModel.topCategories.value ?: emptyList()
            val args = SortFilterArgs(
                categories = categoryList,
                appliedFilters = appliedFilter
            )
            val intent = SortFilterActivity.newInstance(requireContext(), args)
            activityResultFilters.launch(intent)
        }

        binding.imageViewClearFilter.setOnClickListener {
            setupViewSearch()
        }
    }

    private fun setupView() {

        // Bound to viewLifecycleOwner, so the callback is removed with the view. In search mode,
        // or while Cancel is showing, back resets to browse mode; otherwise it finishes the host
        // activity.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.recyclerViewContact.visibility != View.VISIBLE ||
                    binding.textViewCancel.visibility == View.VISIBLE
                ) {
                    setupViewSearch()
                } else {
                    activity?.finish()
                }
            }
        })
        // The reminder object comes from the Koin scope. Any open notification dialog is hidden
        // before a new one is shown, so only one is on screen.
        with(getKoinScope().get<PushNotificationReminder>()) {
            binding.textViewTapReminderNotifications.setOnClickListener {
                activity?.hidePushNotificationDialog()
                activity?.showPushNotificationDialog(callback = HomeGridPushCallback(this@HomeGridFragment, this))
            }
        }

        // In browse mode a refresh reloads categories and featured experts. In search mode it
        // refetches experts and builds a filter from the category and query only when
        // appliedFilter is null.
        binding.swipeRefresh.setOnRefreshListener {
            if (binding.recyclerViewContact.visibility == View.VISIBLE)
            {
                homeViewModel.getTopCategories()
                homeViewModel.getFeaturedExperts(1000)
            }
            else
                homeViewModel.getExperts(appliedFilter ?: FiltersEntity(selectedCategories, querySearchText))
        }

        // A missing device token is sent as an empty string.
        homeViewModel.putDeviceInformation(Utils.getDeviceToken().orEmpty())
        homeViewModel.getTopCategories()
        // Order is required: setupConcatAdapter combines the adapters built by
        // setupRecyclerExperts and setupTopCategoriesAdapter. setupTopCategoriesAdapter
        // dereferences topCategories.value with !!, so that LiveData must already hold a list. The
        // featured adapters are created only when featuredExpertEntity already has a value.
        setupRecyclerExperts()
        setupSearchExpertsAdapter()
        setupTopCategoriesAdapter()
        setupConcatAdapter()

        // Ongoing Call Notification Bar
        binding.materialButtonJoinNow.setOnClickListener {
            // An unknown user sends an empty role. The join result arrives through the
            // videoCallData observer.
            val userInfo = getUserInfo()
            homeViewModel.joinVideoCall(userInfo?.role ?: "", ongoingVideoCall.id)
        }

    }


    /**
     * Registers the receiver that refreshes the first page of scheduled calls when an "ExpertCall"
     * broadcast arrives. Any earlier receiver is unregistered first, so repeated calls do not
     * stack receivers.
     */
    private fun setupBroadcast() {
        broadcastReceiver?.let { activity?.unregisterReceiver(it) }
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val userInfo = getUserInfo()
                // Without a stored role no request is made.
                userInfo?.role?.let { homeViewModel.getScheduledCalls(it, page = INITIAL_PAGE, perPage = PER_PAGE) }
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction("ExpertCall")
        }

        // From API 33 a receiver must be registered with an export flag; RECEIVER_NOT_EXPORTED
        // accepts broadcasts only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity?.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    private fun setupObservers() {

        // Only an explicit false shows the push-disabled banner; true or null hides it.
        homeViewModel.pushNotificationBanner.observe(viewLifecycleOwner) {
            activity?.hideLoading()
            binding.framePushNotificationDisabled.visibility =
                if (it == false) View.VISIBLE else View.GONE
        }

        // flowWithLifecycle on the fragment lifecycle pauses collection below STARTED. Each new
        // PagingData replaces what searchExpertsAdapter shows.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.expertPagingFlow
                .flowWithLifecycle(lifecycle)
                .collect { pagingData ->
                    searchExpertsAdapter.submitData(pagingData)
                }
        }

        // Categories arriving also end the loading overlay and the pull-to-refresh spinner.
        homeViewModel.topCategories.observe(viewLifecycleOwner) { categoriesList ->
            topCategoriesAdapter.updateList(categoriesList)
            requireActivity().hideLoading()
            binding.swipeRefresh.isRefreshing = false
        }

        homeViewModel.featuredExpertEntity.observe(viewLifecycleOwner) {
            // A null or empty list keeps the previously shown featured experts and only stops the
            // loading indicators.
            if (!it.isNullOrEmpty()) {
                featuredExpertsAdapter.updateList(it)
            }

            activity?.hideLoading()
            binding.swipeRefresh.isRefreshing = false
        }
        // A null join result is shown as a generic error message instead of starting the call.
        homeViewModel.videoCallData.observe(viewLifecycleOwner) { videoCallData ->
            if (videoCallData != null) {
                goToVideoCall(videoCallData)
            } else {
                messageDialogError(
                    binding.constraintContainer,
                    requireActivity().getString(R.string.error_message)
                )
            }
        }
        // A non-null ongoing call is stored for the Join button and described in the reminder bar.
        // Its scheduledTimeStart must be non-null because of the !!.
        homeViewModel.onGoingVideoCall
            .observe(viewLifecycleOwner) {
                it?.let {ongoingVideo ->
                    ongoingVideoCall = ongoingVideo
                    binding.textViewScheduleReminder.text = requireActivity().getString(
                        R.string.message_notification_call_reminder,
                        ongoingVideoCall.callType,
                        Utils.transformUTCDateTime(
                            ongoingVideoCall.scheduledTimeStart!!,
                            Utils.getDefaultTimeFormat(requireContext())
                        )
                    )
                    Glide.with(requireActivity())
                        .load(R.drawable.ic_bell_notification_on)
                        .into(binding.imageViewNotificationsBadge)
                    binding.materialButtonJoinNow.visibility = View.VISIBLE
                } ?: kotlin.run {
                    Glide.with(requireActivity())
                        .load(R.drawable.ic_notification)
                        .into(binding.imageViewNotificationsBadge)
                    binding.textViewScheduleReminder.text =
                        requireActivity().getString(R.string.message_expert_no_call_scheduled)
                    binding.materialButtonJoinNow.visibility = View.GONE
                }
            }

        // A non-null message is shown in a dialog with an OK button; null falls back to the
        // generic error message.
        homeViewModel.onErrorConfirmResult.observe(viewLifecycleOwner) { error ->
            error?.let {
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("")
                    .setMessage(it)
                    .setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } ?: run {
                messageDialogError(
                    binding.constraintContainer,
                    requireActivity().getString(R.string.error_message)
                )
            }
        }

        //Expert accepting or rejecting call from guest
        homeViewModel.callConfirmFromGuest.observe(viewLifecycleOwner){ response ->
            val userInfo = getUserInfo()
            // The scheduled calls are refreshed whatever the response, so the list reflects the
            // expert's decision. Only true shows the "accepted" text; false or null shows
            // "rejected".
            homeViewModel.getScheduledCalls(userInfo?.role ?: "", page = INITIAL_PAGE, perPage = PER_PAGE)
            if(response == true){
                messageDialogSuccess(
                    binding.constraintContainer,
                    requireActivity().getString(
                        R.string.message_call_accepted_rejected_success,
                        requireActivity().getString(R.string.accepted)
                    )
                )
            }
            else{
                messageDialogSuccess(
                    binding.constraintContainer,
                    requireActivity().getString(
                        R.string.message_call_accepted_rejected_success,
                        requireActivity().getString(R.string.rejected)
                    )
                )
            }
        }

        // Any confirmation result triggers a first-page refresh of scheduled calls when a role is
        // stored.
        homeViewModel.callConfirmationResult.observe(viewLifecycleOwner) {
            val userInfo = getUserInfo()
            userInfo?.role?.let { role ->
                homeViewModel.getScheduledCalls(role, page = INITIAL_PAGE, perPage = PER_PAGE)
            }
        }

        // Expects a non-null value; true opens the update dialog that cannot be dismissed.
        homeViewModel.needToUpdate.observe(viewLifecycleOwner) { isUpdate ->
            if (isUpdate!!) {
                showForceUpdateDialog()
            }
        }

        // collectLatest drops unfinished handling when a newer loading state arrives, so the
        // overlay follows the latest value.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.loading
                .flowWithLifecycle(lifecycle)
                .collectLatest { isLoading ->
                    if (isLoading) {
                        requireActivity().showLoading()
                    } else {
                        requireActivity().hideLoading()
                    }
                }
        }

        // Each cancellation response refreshes the first page of scheduled calls for the stored
        // role.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.cancellationResponse
                .flowWithLifecycle(lifecycle)
                .collectLatest {
                    val userInfo = getUserInfo()
                    userInfo?.role?.let { role ->
                        homeViewModel.getScheduledCalls(role, page = INITIAL_PAGE, perPage = PER_PAGE)
                    }
                }
        }
    }

    /**
     * The dialog cannot be cancelled, and tapping the button leaves it open, so the screen stays
     * blocked behind it.
     */
    private fun showForceUpdateDialog() {
        val dialogBinding: DialogUpdateAppBinding =
            DialogUpdateAppBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()
        dialog.show()

        dialogBinding.updateBtn.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanlenor.valuetainment")
            ).apply {
                // Restricts the view intent to the store app package, so no browser or other
                // handler is offered.
                setPackage("com.android.vending")
            }
            startActivity(intent)
        }
    }

    /**
     * Registered in a property initializer, because launchers must be registered before the
     * fragment reaches STARTED. The sort/filter screen returns the whole filter as JSON, so the
     * name and categories are copied back in afterwards. For example, query "yoga" with category
     * [7] plus a returned price filter fetches with all three. A missing "filters" extra leaves
     * appliedFilter null and skips the fetch.
     */
    private val activityResultFilters =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                appliedFilter = result.data?.getStringExtra("filters")?.let { filters ->
                    Gson().fromJson(
                        filters,
                        object : TypeToken<FiltersEntity>() {}.type
                    )
                }
                appliedFilter?.name = querySearchText
                appliedFilter?.categories = selectedCategories
                appliedFilter?.let { homeViewModel.getExperts(it) }
                binding.recyclerViewExpertsSearch.adapter = searchExpertsAdapter
                binding.imageViewClearFilter.visibility = View.VISIBLE
                binding.filteredDotIv.visibility = View.VISIBLE
                // Redraws the filter chips from the new filter.
                setupFilterItems()
            }
        }

    /**
     * After a call finishes with RESULT_OK, a review sheet is shown only if AskForFeedback is true
     * and a FeedBackCall parcel is present. The host activity must be a BaseActivity for the cast
     * to succeed.
     */
    private val videoCallActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.apply {
                    val isAskForFeedback =  getBooleanExtra("AskForFeedback", false)
                    val scheduledCall = getParcelableExtra<ScheduledCallsEntity>("FeedBackCall")
                    if (isAskForFeedback && scheduledCall != null) {
                        (activity as BaseActivity).showLeaveReviewBottomSheet(scheduledCall)
                    }
                }
            }
        }

    private fun goToVideoCall(videCallData: JoinVideCallEntity) {
        // ongoingVideoCall must already be assigned by the onGoingVideoCall observer, or the
        // lateinit access throws.
        val intent = VideoCallActivity.newInstance(requireActivity(),videCallData, ongoingVideoCall)
        videoCallActivityLauncher.launch(intent)
    }

    /**
     * Builds the paging adapter for search results, where a tap opens expert details, and ties the
     * overlay, empty state and counts to its load states.
     */
    private fun setupSearchExpertsAdapter() {
        searchExpertsAdapter = ExpertsAdapter { expert ->
            val args = ExpertDetailArgs(id = expert.id)
            val intent = ExpertDetailActivity.newInstance(requireActivity(), args)
            startActivity(intent)
        }
        binding.recyclerViewExpertsSearch.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = searchExpertsAdapter
        }
        searchExpertsAdapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Loading) {
                if (binding.recyclerViewContact.visibility != View.VISIBLE) {
                    binding.swipeRefresh.isRefreshing = false
                    requireActivity().showLoading()
                }
            } else {
                binding.linearLayoutEmptyState.visibility = View.GONE
                // The first error found is used, checked in the order prepend, append, refresh.
                val errorState = loadState.prepend as? LoadState.Error
                    ?: loadState.append as? LoadState.Error
                    ?: loadState.refresh as? LoadState.Error

                // The empty state shows when the loaded snapshot has no items or any load failed.
                binding.linearLayoutEmptyState.visibility =
                    if (searchExpertsAdapter.snapshot().isEmpty() || errorState != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The count comes from the ViewModel's current paging source. With no source,
                // toString on the null total gives the text "null".
                binding.textViewSearchExpertsLength.text =
                    getString(R.string.experts_num, homeViewModel.pagingSource?.totalItems.toString())
                binding.textViewCategoryLength.text =
                    getString(R.string.experts_num, homeViewModel.pagingSource?.totalItems.toString())
                requireActivity().hideLoading()
                binding.swipeRefresh.isRefreshing = false
                // The results header frame is revealed only in search mode once loading has
                // settled.
                if (binding.recyclerViewContact.visibility != View.VISIBLE) {
                    binding.frameSearch.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds the featured adapter from whatever featuredExpertEntity holds now; later lists arrive
     * through updateList in the observer. A tap opens that expert's detail screen. The vertical
     * adapter wraps it as one row of the concat list.
     */
    private fun setupRecyclerExperts() {
        homeViewModel.featuredExpertEntity.value?.let { featuredExperts ->
            featuredExpertsAdapter = FeaturedExpertsAdapter(
                featuredExperts
            ) { featuredExpert ->
                val args = ExpertDetailArgs(id = featuredExpert.id)
                val intent = ExpertDetailActivity.newInstance(requireActivity(), args)
                startActivity(intent)
            }

            verticalFeaturedExpertsAdapter = VerticalFeaturedExpertsAdapter(featuredExpertsAdapter)
        }
    }

    /**
     * A category tap replaces selectedCategories with that single id, writes it into appliedFilter
     * and fetches experts. It then switches to category results, titled with the category name.
     * The search box becomes INVISIBLE rather than GONE, so it keeps its layout space. For
     * example, tapping id 12 fetches with categories [12].
     */
    private fun setupTopCategoriesAdapter() {
        topCategoriesAdapter =
            TopCategoriesAdapter(homeViewModel.topCategories.value!!.toMutableList(), isMultipleSelection = false) { category: CategoryEntity, _: Int ->
                selectedCategories?.clear()
                selectedCategories?.add(category.id)
                appliedFilter?.categories = selectedCategories
                homeViewModel.getExperts(appliedFilter ?: FiltersEntity(selectedCategories))
                binding.recyclerViewContact.visibility = View.GONE
                binding.textViewCancel.visibility = View.GONE
                binding.editTextSearch.visibility = View.INVISIBLE
                binding.imageViewFilters.visibility = View.VISIBLE
                binding.imageViewClearFilter.visibility = View.VISIBLE
                binding.recyclerViewExpertsSearch.adapter = searchExpertsAdapter
                binding.textViewSearchExpertsTitle.text = category.name
                binding.textViewCategoryTitle.text = category.name
            }

        // Wraps the categories adapter so the whole horizontal row is one item in the concat list.
        horizontalCategoriesAdapter =
            HorizontalCategoriesAdapter(topCategoriesAdapter)
    }

    private fun setupConcatAdapter() {
        // The categories row comes first, followed by the featured experts block.
        concatAdapter =
            ConcatAdapter(horizontalCategoriesAdapter, verticalFeaturedExpertsAdapter)
        binding.recyclerViewContact.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = concatAdapter
        }
    }

    /**
     * All chips are hidden first, then each field of appliedFilter re-shows its chip. The four
     * sort fields share one text view, so the last non-null one in the order name, question price,
     * video price, rating wins. For example, with both sortName and ratingSort set, the chip reads
     * "highest rated".
     */
    private fun setupFilterItems() {

        binding.frameFilter.visibility = View.GONE
        binding.filteredDotIv.visibility = View.GONE

        binding.sortingFilterLayout.visibility = View.GONE
        binding.ratingFilterLayout.visibility = View.GONE
        binding.pricesFilterLayout.visibility = View.GONE

        // True when none of the six fields is set, including when appliedFilter itself is null.
        val hasNoFilters = (appliedFilter?.ratingMin == null
                && appliedFilter?.rateField == null
                && appliedFilter?.sortName == null
                && appliedFilter?.sortQuickQuestionRate == null
                && appliedFilter?.sortVideoRate == null
                && appliedFilter?.ratingSort == null)
        if (!hasNoFilters) {
            binding.frameFilter.visibility = View.VISIBLE
            binding.filteredDotIv.visibility = View.VISIBLE
            if (appliedFilter?.sortName != null) {
                binding.sortingFilterLayout.visibility = View.VISIBLE
                binding.sortingFilterText.text =
                    getString(R.string.sort, getString(R.string.name_ascending))
            }
            if (appliedFilter?.sortQuickQuestionRate != null) {
                binding.sortingFilterLayout.visibility = View.VISIBLE
                binding.sortingFilterText.text =
                    getString(R.string.sort, getString(R.string.question_price_ascending))
            }
            if (appliedFilter?.sortVideoRate != null) {
                binding.sortingFilterLayout.visibility = View.VISIBLE
                binding.sortingFilterText.text =
                    getString(R.string.sort, getString(R.string.call_price_ascending))
            }
            if (appliedFilter?.ratingSort != null) {
                binding.sortingFilterLayout.visibility = View.VISIBLE
                binding.sortingFilterText.text =
                    getString(R.string.sort, getString(R.string.highest_rated))
            }
            // ratingMin is compared exactly with 4.3 and 4.8. Any other value still shows the
            // filter frame and dot but no rating chip.
            if (appliedFilter?.ratingMin == 4.3) {
                binding.ratingFilterLayout.visibility = View.VISIBLE
                binding.ratingFilterText.text =
                    getString(R.string.rating_filter, getString(R.string.great_experts))
            }
            if (appliedFilter?.ratingMin == 4.8) {
                binding.ratingFilterLayout.visibility = View.VISIBLE
                binding.ratingFilterText.text =
                    getString(R.string.rating_filter, getString(R.string.top_rated))
            }
            // Missing price bounds are shown as 0 and 10000.
            if (appliedFilter?.rateField == RateType.QUICK_QUESTION_TEXT_RATE.type) {
                binding.pricesFilterLayout.visibility = View.VISIBLE
                binding.pricesFilterText.text =
                    getString(
                        R.string.price_filter,
                        getString(R.string.text_answer),
                        appliedFilter?.rateMinimum ?: 0,
                        appliedFilter?.rateMaximum ?: 10000
                    )
            }
            if (appliedFilter?.rateField == RateType.QUICK_QUESTION_VIDEO_RATE.type) {
                binding.pricesFilterLayout.visibility = View.VISIBLE
                binding.pricesFilterText.text =
                    getString(
                        R.string.price_filter,
                        getString(R.string.video_answer),
                        appliedFilter?.rateMinimum ?: 0,
                        appliedFilter?.rateMaximum ?: 10000
                    )
            }
            if (appliedFilter?.rateField == RateType.VIDEO_CALL_RATE.type) {
                binding.pricesFilterLayout.visibility = View.VISIBLE
                binding.pricesFilterText.text =
                    getString(
                        R.string.price_filter,
                        getString(R.string.video_call),
                        appliedFilter?.rateMinimum ?: 0,
                        appliedFilter?.rateMaximum ?: 10000
                    )
            }
        }

        // Clearing the sort resets all four sort fields and refetches. The frame and dot are
        // hidden only when neither the price chip nor the rating chip is still visible. Each
        // setupFilterItems call sets these handlers again.
        binding.cancelSortingIc.setOnClickListener {
            binding.sortingFilterLayout.visibility = View.GONE
            appliedFilter?.sortName = null
            appliedFilter?.sortQuickQuestionRate = null
            appliedFilter?.sortVideoRate = null
            appliedFilter?.ratingSort = null
            appliedFilter?.let { homeViewModel.getExperts(it) }

            if (binding.pricesFilterLayout.visibility != View.VISIBLE
                && binding.ratingFilterLayout.visibility != View.VISIBLE
            ) {
                binding.filteredDotIv.visibility = View.GONE
                binding.frameFilter.visibility = View.GONE
            }
        }

        binding.cancelRatingIc.setOnClickListener {
            binding.ratingFilterLayout.visibility = View.GONE
            // Both rating bounds are cleared, although only ratingMin selects the chip.
            appliedFilter?.ratingMin = null
            appliedFilter?.ratingMax = null
            appliedFilter?.let { homeViewModel.getExperts(it) }

            if (binding.pricesFilterLayout.visibility != View.VISIBLE
                && binding.sortingFilterLayout.visibility != View.VISIBLE
            ) {
                binding.filteredDotIv.visibility = View.GONE
                binding.frameFilter.visibility = View.GONE
            }
        }

        binding.cancelPricesIc.setOnClickListener {
            binding.pricesFilterLayout.visibility = View.GONE
            // Clears the bounds and the rate field together, so no partial price filter is left
            // behind.
            appliedFilter?.rateMaximum = null
            appliedFilter?.rateMinimum = null
            appliedFilter?.rateField = null
            appliedFilter?.let { homeViewModel.getExperts(it) }

            if (binding.ratingFilterLayout.visibility != View.VISIBLE
                && binding.sortingFilterLayout.visibility != View.VISIBLE
            ) {
                binding.filteredDotIv.visibility = View.GONE
                binding.frameFilter.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * First page and page size for every getScheduledCalls request in this class.
         */
        const val INITIAL_PAGE = 1
        const val PER_PAGE = 50
        /**
         * Puts userName under the "userName" key in the arguments of a new IndividualHomeFragment.
         */
        fun newInstance(userName: String?) =
            IndividualHomeFragment().apply {
                arguments = Bundle().apply {
                    putString("userName", userName)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnFragmentInteraction fails at attach time with a
        // ClassCastException naming the context.
        listener = try {
            context as OnFragmentInteraction
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement Interface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Unregisters the receiver registered by setupBroadcast on the same activity.
        activity?.unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Every resume logs a screen view, rechecks the account and reloads featured experts, so
        // returning from other screens shows fresh data.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        homeViewModel.checkUserAccount()
        homeViewModel.getFeaturedExperts(1000)
    }

}
