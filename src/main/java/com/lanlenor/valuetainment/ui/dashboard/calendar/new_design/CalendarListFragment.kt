/*
 * Shows one tab of the calendar's scheduled calls (pending, upcoming or past, chosen by the
 * "status" argument) as a paged list headed by a total-count row, both combined in a
 * ConcatAdapter. Pages come from CalendarViewModel's calendarEvents flow, and the adapter's
 * load-state listener switches the spinner, the swipe refresh and the empty-state view. It also
 * tells the activity-scoped CalendarCommonViewModel whether an expert's pending tab is empty. Many
 * triggers reload the list through listAdapter.refresh(): swipe, resume, the "ExpertCall"
 * broadcast, view-model results and a returned "hasChange" flag. Joining a call first checks
 * audio, camera and (on Android 12+) Bluetooth permissions, keeps the join data while they are
 * requested, then opens VideoCallActivity and may show a review sheet when it returns.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.databinding.CalendarPagerItemLayoutBinding
import com.lanlenor.valuetainment.databinding.DialogConfirmCallCancelBinding
import com.lanlenor.valuetainment.feature.expertsettings.ExpertSettingsFragment
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.CalendarCommonViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.CalendarViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.CalendarTotalCountAdapter
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.RescheduleCallAdapter
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.PagingLoadStateAdapter
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.TabStatus
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CalendarListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: CalendarPagerItemLayoutBinding? = null
    internal val binding get() = _binding!!
    /**
     * Chosen once per view in onViewCreated and read by the load-state listener, the count title
     * and the empty-state texts.
     */
    private lateinit var tabStatus: TabStatus
    internal lateinit var listAdapter: RescheduleCallAdapter
    private lateinit var concatAdapter: ConcatAdapter
    internal val viewModel: CalendarViewModel by viewModel()
    private val commonViewModel: CalendarCommonViewModel by activityViewModels()
    private lateinit var countAdapter: CalendarTotalCountAdapter
    private var listener: OnFragmentInteraction? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Holds the join data while the permission request is pending, so the permission callback can
     * still start the call.
     */
    private var joinVideoCall: JoinVideCallEntity? = null
    /**
     * Must be non-null when a join result arrives; goToVideoCall passes it to VideoCallActivity
     * and shows an error message otherwise.
     */
    internal var ongoingVideoCall: ScheduledCallsEntity? = null

    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment is started.
     */
    private val requestMultiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permission: Map<String, Boolean> ->
            if (permission.isNotEmpty() && (permission.containsValue(false))) {
                val title = requireActivity().getString(R.string.permissions_needed)
                val goToSettings = this.getString(R.string.settings)
                val cancelBt = this.getString(R.string.cancel)
                showAlertDialogWithCallback(
                    "Need permission granted",
                    title,
                    goToSettings,
                    cancelBt
                ) {
                    // Open the app details screen so the user can grant the permissions
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", requireActivity().packageName, null))
                    )
                }
            } else {
                // Reached when every requested permission was granted; it resumes the join that
                // the videoCallData observer put on hold.
                if (joinVideoCall != null) {
                    joinVideoCall?.let {
                        goToVideoCall(it)
                    }
                } else {
                    val message = requireActivity().getString(R.string.error_message)
                    messageDialogError(binding.root, message)
                }
            }
        }

    /**
     * When the call screen returns OK with "AskForFeedback" set to true and a "FeedBackCall"
     * entity, the host BaseActivity shows the review bottom sheet; any other result is ignored.
     */
    private val videoCallActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val askForFeedback = data?.getBooleanExtra("AskForFeedback", false)
            val feedBackCall = data?.getParcelableExtra<ScheduledCallsEntity>("FeedBackCall")
            if (askForFeedback == true && feedBackCall != null) {
                (activity as BaseActivity).showLeaveReviewBottomSheet(feedBackCall)
            }
        }
    }

    /**
     * Used by screens started from this list; a returned "hasChange" of true reloads the paged
     * list. The isInitialized check covers the case where setUpAdapter returned early.
     */
    internal val intentResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val hasChange: Boolean = data.getBooleanExtra("hasChange", false)

                if (hasChange && ::listAdapter.isInitialized) {
                    listAdapter.refresh()
                }

            }

        }

    /**
     * Positive button runs the callback; the negative button only closes the dialog.
     */
    private fun showAlertDialogWithCallback(
        title: String,
        description: String,
        goToSettings: String,
        cancelBt: String,
        callback: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmAlertDialogTheme)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(goToSettings) { _, _ ->
                callback()
            }
            .setNegativeButton(cancelBt) { _, _ ->
                //nothing to do
            }
            .show()
    }

    /**
     * Uses a custom layout, so confirm and decline are view click listeners rather than dialog
     * buttons; the dialog is not cancelable, leaving those two buttons as the only way to close
     * it. The callback runs before dismissal.
     */
    internal fun showCancelingConfirmationDialog(expertName: String, callback: () -> Unit) {
        val dialogBinding = DialogConfirmCallCancelBinding.inflate(LayoutInflater.from(requireContext()))
        dialogBinding.contentText.text = getString(R.string.cancel_call_dialog_text, expertName)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()
        // The window background is replaced with the app's dialog drawable; window is only
        // available after create().
        dialog.window?.decorView?.setBackgroundResource(R.drawable.dialog_bg)
        dialog.show()
        dialogBinding.confirmBtn.setOnClickListener {
            callback()
            dialog.dismiss()
        }
        dialogBinding.declineBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated with layoutInflater rather than the inflater parameter.
        _binding = CalendarPagerItemLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when "status" is absent, so that case picks the first TabStatus
        // constant; a value outside the enum range makes the indexing throw.
        arguments?.let {
            val status = it.getInt("status")
            tabStatus = TabStatus.values()[status]
        } ?: run {
            // With no arguments bundle at all the tab defaults to PENDING.
            tabStatus = TabStatus.PENDING
        }
        // Order matters: the adapter must exist before observers submit data to it, and
        // getCalendarEvents runs after so the flow is ready to collect.
        setUpAdapter()
        setupObservers()
        getCalendarEvents()
        binding.refreshLayout.setOnRefreshListener {
            listAdapter.refresh()
        }
        binding.emptyStateView.root.visibility = View.GONE
        // Experts are sent to their settings screen, other users to the expert categories on the
        // dashboard.
        binding.emptyStateView.actionBtn.setOnClickListener {
            if (getUserInfo()?.role == UserType.EXPERT.type) {
                goToSettings()
            } else {
                goToExperts()
            }
        }
    }

    /**
     * Builds the count header plus the paged list with a load-state footer, and maps paging load
     * states onto the spinner, refresh indicator, empty view and shared counters.
     */
    private fun setUpAdapter() {
        countAdapter = CalendarTotalCountAdapter()
        // Without user info the method returns here, leaving listAdapter and concatAdapter unset
        // and the RecyclerView without an adapter.
        val userInfo = getUserInfo() ?: return
        val isExpert = userInfo.role == UserType.EXPERT.type
        listAdapter = RescheduleCallAdapter(userInfo, isExpert, CallActionListener(userInfo, this))
        concatAdapter = ConcatAdapter(
            countAdapter,
            listAdapter.withLoadStateFooter(footer = PagingLoadStateAdapter(listAdapter))
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatAdapter
        }
        listAdapter.addLoadStateListener { loadState ->
            val isListEmpty = loadState.refresh is LoadState.Loading
            when {
                isListEmpty -> {
                    // The central spinner is only shown for a first load; when items are already
                    // on screen the swipe indicator alone signals progress.
                    if (listAdapter.snapshot().isEmpty()) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.refreshLayout.isRefreshing = false
                    }
                    binding.emptyStateView.root.visibility = View.GONE
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                    binding.refreshLayout.isRefreshing = false
                    binding.emptyStateView.root.visibility = View.GONE
                    // Picks the first error in order prepend, append, refresh; e.g. an append
                    // failure with a successful refresh still yields an error state and shows the
                    // empty view.
                    val errorState = when {
                        loadState.prepend is LoadState.Error ->
                            loadState.prepend as LoadState.Error
                        loadState.append is LoadState.Error ->
                            loadState.append as LoadState.Error
                        loadState.refresh is LoadState.Error ->
                            loadState.refresh as LoadState.Error
                        else -> null
                    }
                    val isListSnaphotEmpty = listAdapter.snapshot().isEmpty()
                    Timber.tag("TAG").d("setUpAdapter: %s", isListSnaphotEmpty)
                    if (!isListSnaphotEmpty) {
                        // Only an expert's pending tab reports to the shared view model, which the
                        // upcoming tab reads in showEmptyView to choose its texts.
                        if (tabStatus == TabStatus.PENDING && userInfo.role == UserType.EXPERT.type) {
                            commonViewModel.setPendingEventsEmpty(false)
                        }
                        // The total comes from the first loaded item's totalCallCount; e.g. a
                        // first item carrying 12 gives a header of "Pending requests: 12" for an
                        // expert. The non-empty check above keeps items[0] in range.
                        viewModel.totalEvent.postValue(listAdapter.snapshot().items[0].totalCallCount)
                    } else {
                        // Posting null makes the totalEvent observer clear the count header.
                        viewModel.totalEvent.postValue(null)
                    }
                    if (isListSnaphotEmpty || errorState != null) {
                        if (tabStatus == TabStatus.PENDING && userInfo.role == UserType.EXPERT.type) {
                            commonViewModel.setPendingEventsEmpty(true)
                        }
                        binding.emptyStateView.root.visibility = View.VISIBLE
                        showEmptyView()
                    }
                }
            }
        }
    }

    /**
     * A new receiver is created and registered each time the fragment resumes, and onPause
     * unregisters it, so exactly one is registered while the fragment is resumed.
     */
    private fun setupBroadcast() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (::listAdapter.isInitialized) {
                    listAdapter.refresh()
                }
            }
        }
        val pushReceiverFilter = IntentFilter()
        pushReceiverFilter.addAction("ExpertCall")
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context?.registerReceiver(broadcastReceiver, pushReceiverFilter, Context.RECEIVER_NOT_EXPORTED)
        else
            context?.registerReceiver(broadcastReceiver, pushReceiverFilter)
    }

    override fun onResume() {
        super.onResume()
        // Reads the raw argument: 1 and 2 call the view model's upcoming and past page event
        // methods; 0 or a missing bundle calls neither.
        when (arguments?.getInt("status")) {
            1 -> viewModel.sendUserCallsUpcomingPageEvent()
            2 -> viewModel.sendUserCallsPastPagEvent()
        }
        setupBroadcast()
        // Reloads on every resume so changes made on other screens appear; skipped when
        // setUpAdapter returned early.
        if (::listAdapter.isInitialized) {
            listAdapter.refresh()
        }

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in setupBroadcast called from onResume.
        context?.unregisterReceiver(broadcastReceiver)
    }

    /**
     * Loads nothing when the user info or its role is null.
     */
    private fun getCalendarEvents() {
        getUserInfo()?.let {
            it.role?.let { role ->
                viewModel.getCalendarEvents(role, tabStatus)
            }
        }
    }

    /**
     * Formats the call's UTC start as a date ("MMM dd, yyyy") and as a time in the device's
     * default format, then fills the confirmation template with the reject label twice. Throws if
     * scheduledTimeStart is null.
     */
    internal fun getRejectConfirmMessage(call: ScheduledCallsEntity): String {
        val dateString = Utils.transformUTCDateTime(
            call.scheduledTimeStart!!,
            "MMM dd, yyyy"
        )
        val timeString = Utils.transformUTCDateTime(
            call.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        )
        return getString(
            R.string.message_confirmation_accept_reject_video_call,
            requireActivity().getString(R.string.reject),
            dateString, timeString, requireActivity().getString(R.string.reject)
        )

    }

    /**
     * Confirm runs the callback; cancel only closes the dialog.
     */
    internal fun showConfirmAlertDialog(
        title: String,
        message: String,
        callBack: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm)) { p0, p1 ->
                callBack()
            }
            .setNegativeButton(R.string.cancel) { p0, p1 ->

            }
            .show()
    }

    private fun setupObservers() {
        // Each page of PagingData from the view model is handed to the adapter; collection is tied
        // to the view lifecycle so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.calendarEvents?.collect {
                listAdapter.submitData(it)
            }
        }
        // A non-empty list fills the count header with its size and shows the list; null or empty
        // hides the list and shows the empty state.
        viewModel.scheduledCalls.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                countAdapter.submitList(listOf("Total : ${it.size}"))
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyStateView.root.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.emptyStateView.root.visibility = View.VISIBLE
                showEmptyView()
            }
        }

        // Header title depends on role and tab: experts get one title per tab, other users get
        // "Past calls" for PAST and "Upcoming calls" otherwise. A null total clears the header
        // row.
        viewModel.totalEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                var title = ""
                title = if (getUserInfo()?.role == UserType.EXPERT.type) {
                    when (tabStatus) {
                        TabStatus.UPCOMING -> "Upcoming events"
                        TabStatus.PENDING -> "Pending requests"
                        TabStatus.PAST -> "Past events"
                    }
                } else {
                    when (tabStatus) {
                        TabStatus.PAST -> "Past calls"
                        else -> "Upcoming calls"
                    }
                }

                countAdapter.submitList(listOf("$title: $it"))

            } else {
                countAdapter.submitList(emptyList())
            }

        }

        // collectLatest cancels handling of an older loading value when a new one arrives, so the
        // spinner follows the latest state.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.loading.collectLatest { isLoading ->
                binding.progressBar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
            }
        }

        viewModel.callConfirmationResult.observe(viewLifecycleOwner) {
            listAdapter.refresh()
        }

        viewModel.refreshCalendarEvents.observe(viewLifecycleOwner) {
            listAdapter.refresh()
        }

        // A non-null message is shown in an OK dialog; a null message falls back to the generic
        // error message. Either way the list is reloaded.
        viewModel.onErrorConfirmResult.observe(viewLifecycleOwner) { result ->
            val snackBarDarkRed: AlertDialog? = result?.let { message ->
                MaterialAlertDialogBuilder(requireActivity())
                    .setMessage(message)
                    .setPositiveButton("OK") { dialog, which ->
                    }
                    .show()
            }

            if (snackBarDarkRed == null) {
                val message = requireActivity().getString(R.string.error_message)
                messageDialogError(binding.root, message)
            }
            listAdapter.refresh()
        }

        // Join data starts the call directly when no permission is missing; otherwise it is stored
        // and the missing permissions are requested, and the launcher callback continues. Any
        // exception here is only logged.
        viewModel.videoCallData.observe(viewLifecycleOwner) { joinVideCallEntity ->
            try {
                if (joinVideCallEntity != null) {
                    val missingPermission = needPermissions()
                    if (missingPermission.isEmpty()) {
                        goToVideoCall(joinVideCallEntity)
                    } else {
                        joinVideoCall = joinVideCallEntity
                        requestMultiplePermissionLauncher.launch(missingPermission.toTypedArray())
                    }
                } else {
                    val message = requireActivity().getString(R.string.error_message)
                    messageDialogError(binding.root, message)
                }
            } catch (e: Exception) {
                val tag = "CalendarListFragment"
                Timber.tag(tag).e(e)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.cancellationResponse.collectLatest {
                listAdapter.refresh()
            }
        }
    }

    /**
     * Needs both the join data and the call set in ongoingVideoCall; the result is handled by
     * videoCallActivityLauncher.
     */
    private fun goToVideoCall(videCallData: JoinVideCallEntity) {
        if (ongoingVideoCall != null) {
            val intent = VideoCallActivity.newInstance(
                requireActivity(),
                videCallData,
                ongoingVideoCall!!
            )
            videoCallActivityLauncher.launch(intent)
        } else {
            messageDialogError(binding.root, "Sorry Ongoing call not found")
        }
    }

    /**
     * Returns only the permissions not yet granted, so an empty list means the call can start at
     * once. BLUETOOTH_CONNECT is a runtime permission only from Android 12, hence the version
     * check.
     */
    private fun needPermissions(): List<String> {
        val missingPermissions: MutableList<String> = java.util.ArrayList()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO)
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            missingPermissions.add(Manifest.permission.CAMERA)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        return missingPermissions
    }

    /**
     * Sets the empty-state texts and visibility per tab and role. Views not touched in a branch
     * keep the state left by earlier calls.
     */
    private fun showEmptyView() {
        when (tabStatus) {
            TabStatus.PENDING -> {
                binding.emptyStateView.statusTv.text = getString(R.string.no_pending_calls)
                if (getUserInfo()?.role == UserType.EXPERT.type) {
                    // For experts the extra info line is shown only when the view model reports
                    // them as available.
                    binding.emptyStateView.statusInfoTv.visibility =
                        if (viewModel.expertAvailability.value == true)
                            View.VISIBLE
                        else
                            View.GONE
                    binding.emptyStateView.actionBtn.visibility = View.GONE
                    binding.emptyStateView.statusInfoTv.text =
                        getString(R.string.no_pending_info_for_expert)
                    binding.emptyStateView.actionBtn.text = getString(R.string.go_to_settings)
                } else {
                    binding.emptyStateView.statusInfoTv.text =
                        getString(R.string.no_pending_calls_info)
                    binding.emptyStateView.actionBtn.text = getString(R.string.find_an_expert)
                }
            }
            TabStatus.UPCOMING -> {
                binding.emptyStateView.statusTv.text = getString(R.string.no_upcoming_calls)
                if (getUserInfo()?.role == UserType.EXPERT.type) {
                    binding.emptyStateView.actionBtn.visibility = View.GONE
                    // With no pending requests either, the upcoming tab shows only its title;
                    // otherwise it points the expert to the pending requests.
                    if (commonViewModel.pendingEventsEmptyState.value) {
                        binding.emptyStateView.statusInfoTv.text = ""
                    } else {
                        binding.emptyStateView.statusTv.text =
                            getString(R.string.no_upcoming_calls_but_available_pending_title)
                        binding.emptyStateView.statusInfoTv.text =
                            getString(R.string.no_upcoming_calls_but_available_pending_desc)
                    }
                } else {
                    binding.emptyStateView.actionBtn.text = getString(R.string.find_an_expert)
                    binding.emptyStateView.statusInfoTv.text = getString(R.string.schedule_call_now)
                }
            }
            TabStatus.PAST -> {
                if (getUserInfo()?.role == UserType.EXPERT.type) {
                    binding.emptyStateView.statusTv.text = getString(R.string.no_completed_calls)
                    binding.emptyStateView.statusInfoTv.visibility = View.GONE
                    binding.emptyStateView.actionBtn.visibility = View.GONE
                } else {
                    binding.emptyStateView.statusTv.text = getString(R.string.no_past_calls)
                    binding.emptyStateView.statusInfoTv.text = getString(R.string.schedule_call_now)
                    binding.emptyStateView.actionBtn.text = getString(R.string.find_an_expert)
                }
            }
        }
    }

    private fun goToExperts() {
        // Does nothing when the host is not a DashboardActivity.
        if (activity is DashboardActivity) {
            (requireActivity() as DashboardActivity).goHomeAndShowCategories()
        }
    }

    private fun goToSettings() {
        // Opens the expert settings screen and selects menu item 4 through the host interface;
        // does nothing once detached.
        listener?.apply {
            setCurrentFragment(ExpertSettingsFragment.newInstance())
            selectMenuItem(4)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnFragmentInteraction; otherwise attaching fails with a
        // ClassCastException naming the context.
        try {
            listener = context as OnFragmentInteraction
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement Interface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep its former host after detaching.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding because the fragment can outlive its view.
        _binding = null
    }

}
