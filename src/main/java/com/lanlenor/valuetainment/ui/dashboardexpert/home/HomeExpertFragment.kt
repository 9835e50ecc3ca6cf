/*
 * Builds the expert's home dashboard: a header with name, verified badge and photo, earnings
 * figures, personal leaderboard stats, a scheduled-calls list, and entry points to settings,
 * circles and announcements. HomeExpertFragment reads its arguments in onCreate, builds views and
 * listeners in onViewCreated, and reacts to HomeExpertViewModel LiveData and flows, with each
 * observer updating one area of the screen. The scheduled-calls list is refetched from several
 * places: pull-to-refresh, onResume, a local "ExpertCall" broadcast, call confirmation results and
 * an OK activity result. The host activity must be an ExpertDashboardActivity that also implements
 * OnFragmentInteraction.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.androidisland.ezpermission.EzPermission
import com.bumptech.glide.Glide
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.base.extensions.checkIfAttached
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.base.extensions.subscribeToNewBadgeEarned
import com.lanlenor.valuetainment.base.extensions.toUsdEarning
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceEntity
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.databinding.DialogUpdateAppBinding
import com.lanlenor.valuetainment.databinding.FragmentHomeExpertBinding
import com.lanlenor.valuetainment.designsystem.card.PersonalStats
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.announcements.AnnouncementsFragment
import com.lanlenor.valuetainment.feature.announcements.MyAnnouncements
import com.lanlenor.valuetainment.feature.circles.CirclesButton
import com.lanlenor.valuetainment.feature.expertsettings.ExpertSettingsFragment
import com.lanlenor.valuetainment.feature.individualhome.SettingsIconButton
import com.lanlenor.valuetainment.feature.leaderboard.LeaderboardViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.HomeCallsAdapter
import com.lanlenor.valuetainment.ui.dashboard.utils.DashBoardMenus
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.utils.EmptyStatesHomeExpert
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.time.LocalDate

class HomeExpertFragment : BaseFragment() {

    /**
     * Host callbacks for switching the dashboard's current fragment and bottom-menu highlight; set
     * in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private var listener: OnFragmentInteraction? = null

    internal val homeExpertViewModel: HomeExpertViewModel by viewModel()

    private val leaderboardViewModel: LeaderboardViewModel by viewModel()

    /**
     * Resolved from the Koin scope when the fragment is constructed, before any lifecycle callback
     * runs.
     */
    private val preferences: MinnectPreferences = getKoinScope().get()

    internal lateinit var binding: FragmentHomeExpertBinding
    /**
     * Read from arguments in onCreate and forwarded to the announcements screen; a null value is
     * shown as blank text in the header.
     */
    private var expertName: String? = null
    /**
     * Only set once an expert balance has arrived, so announcements opened before that receive a
     * null picture URL.
     */
    private var expertPictureUrl: String? = null
    private var isProfileCreated: Boolean? = false
    /**
     * When true, the first announcements emission opens the announcements screen; it is then
     * cleared so a recreated view does not register that observer again.
     */
    private var openAnnouncement: Boolean? = false

    /**
     * Last non-null ongoing call reported by the view model; a null emission keeps the previous
     * value.
     */
    internal var ongoingVideoCall: ScheduledCallsEntity? = null

    /**
     * Built in setupScheduledCallsAdapter only when userInfo is non-null; the scheduledCalls
     * collector submits lists to it.
     */
    internal lateinit var homeCallsAdapter: HomeCallsAdapter

    private lateinit var expertActivity: ExpertDashboardActivity

    /**
     * Kept so a previous receiver can be unregistered before a new one is registered, and so
     * onDetach can unregister it.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Must be registered while the fragment is being created, so it is a property initializer
     * rather than a call made in a lifecycle method.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // On success, reloads scheduled calls using the user's role (an empty string if there
            // is no user) with a page size of 2000, not PER_PAGE.
            homeExpertViewModel.getScheduledCalls(userInfo?.role ?: "", INITIAL_PAGE, 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException under any other host activity. expertActivity is then
        // used for fragment transactions and receiver registration.
        expertActivity = requireActivity() as ExpertDashboardActivity
        // Keys must match those written by newInstance; a missing boolean key reads as false.
        arguments?.let {
            expertName = it.getString("expertName")
            isProfileCreated = it.getBoolean("profile.created")
            openAnnouncement = it.getBoolean("openAnnouncement")
        }

        // Called in onCreate rather than in onViewCreated, so it runs once per fragment instance
        // instead of once per view.
        subscribeToNewBadgeEarned()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating from the activity's inflater with attachToRoot false; the fragment returns the
        // root itself.
        binding = FragmentHomeExpertBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Other screens may hide the bottom navigation, so the home screen shows it again every
        // time its view is created.
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation_menu).visibility = View.VISIBLE
        if (openAnnouncement == true) {
            // Navigation waits for the announcements LiveData to emit, and missing fields fall
            // back to closed, empty timestamp, no recipients and empty message.
            homeExpertViewModel.announcements.observe(viewLifecycleOwner) {
                val isOpen = it?.isAnnouncementOpen ?: false
                val timeStamp = it?.timestamp ?: ""
                val hasRecipients = it?.hasRecipients ?: false
                val lockedMessage = it?.message ?: ""
                val bundle = Bundle()
                navigateToAnnouncements(bundle, isOpen, timeStamp, hasRecipients, lockedMessage)
                openAnnouncement = false
            }
        }
        setupView()
        setupObservers()
        setupBroadcast()
        // For example, a current date in month 3 requests stats for month 3 of the current year.
        val currentDate = LocalDate.now()
        leaderboardViewModel.getStatData(currentDate.monthValue, currentDate.year)
    }

    private fun setupView() {
        // Settings composable.
        binding.composeViewSettings.setContent {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                SettingsIconButton(
                    onNavigateToSettings = {
                        goToSettings()
                    }
                )
            }
        }

        // "Personal Stats" composable.
        binding.composeViewPersonalScorecard.setContent {
            // The side effect runs after each successful composition, so the status bar is set
            // back to white whenever this card recomposes.
            val systemUiController = rememberSystemUiController()
            SideEffect {
                systemUiController.setStatusBarColor(Color.White)
            }
            val leaderboardStats by homeExpertViewModel.leaderboardStats.collectAsStateWithLifecycle()
            // With no stats yet, rank, previous rank and both scores show as 0, and the weight
            // comes from a null category name.
            PersonalStats(
                weight = LeagueWeight.fromString(leaderboardStats?.category?.name),
                type = null,
                rank = leaderboardStats?.rank ?: 0,
                previousRank = leaderboardStats?.previousRank ?: 0,
                scoreCurrent = leaderboardStats?.points ?: 0,
                scoreTotal = leaderboardStats?.totalPoints ?: 0,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    listener?.selectMenuItem(DashBoardMenus.LEADER_BOARD_MENU)
                    listener?.setCurrentFragment(com.lanlenor.valuetainment.feature.leaderboard.LeaderboardFragment.newInstance(showOwnStats = true))
                },
            )
        }

        // "Circles" composable.
        binding.composeViewCircles.setContent {
            CirclesButton(
                onClick = {
                    listener?.setCurrentFragment(com.lanlenor.valuetainment.feature.circles.CirclesHomeFragment.newInstance("ExpertDashboardActivity"))
                    listener?.selectMenuItem(DashBoardMenus.CIRCLE_MENU)
                }
            )
        }

        // "My Announcements" composable.
        binding.composeViewAnnouncements.setContent {
            Spacer(modifier = Modifier.height(32.dp))
            // Announcement fields are read on each recomposition, so the click lambda captures the
            // values from the latest emission.
            val announcements by homeExpertViewModel.announcements.observeAsState()
            val isOpen = announcements?.isAnnouncementOpen ?: false
            val timeStamp = announcements?.timestamp ?: ""
            val hasRecipients = announcements?.hasRecipients ?: false
            val lockedMessage = announcements?.message ?: ""
            val bundle = Bundle()
            MyAnnouncements(
                onClick = {
                    navigateToAnnouncements(bundle, isOpen, timeStamp, hasRecipients, lockedMessage)
                },
                timestamp = timeStamp,
            )
        }

        binding.frameAccountVerify.btnVerify.setOnClickListener {
            // The loading overlay opened here is closed by the accountVerified observer when the
            // result arrives.
            requireActivity().showLoading()
            homeExpertViewModel.verifyAccount()
        }

        // The "profile updated" banner shows only when the profile.created argument was true; the
        // close button only hides it for the life of this view.
        binding.frameProfileUpdated.root.isVisible = isProfileCreated == true

        binding.frameProfileUpdated.btnClose.setOnClickListener {
            binding.frameProfileUpdated.root.isVisible = false
        }

        // A null device token is sent as an empty string.
        homeExpertViewModel.putDeviceInformation(
            deviceId = Utils.getDeviceToken().orEmpty(),
        )

        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh always asks for the expert role and the first page of 50; the
            // spinner stops in the Data branch of the scheduledCalls collector or when
            // loadingBalanceInfo emits.
            homeExpertViewModel.getScheduledCalls(UserType.EXPERT.type, INITIAL_PAGE, PER_PAGE)
        }

        homeExpertViewModel.getExpertAccountBalance()

        setupScheduledCallsAdapter()

        // Read once when the view is set up, so the public-profile link opens the profile of the
        // user stored at that moment; with no stored user the click does nothing.
        val userInfo = preferences.getUserInfo()
        binding.tvViewPublicProfile.setOnClickListener {
            userInfo?.let { navigateToSelfProfile(it) }
        }
    }

    /**
     * Writes the announcement state plus the expert's name and picture into the given bundle and
     * shows AnnouncementsFragment in the dashboard's content frame.
     */
    internal fun navigateToAnnouncements(
        bundle: Bundle,
        isOpen: Boolean,
        timeStamp: String,
        hasRecipients: Boolean,
        lockedMessage: String
    ) {
        bundle.apply {
            putBoolean("isAnnouncementOpen", isOpen)
            putString("timeStamp", timeStamp)
            putString("expertName", expertName)
            putString("expertPictureUrl", expertPictureUrl)
            putBoolean("hasRecipients", hasRecipients)
            putString("lockedMessage", lockedMessage)
        }
        val announcementsFragment = AnnouncementsFragment.newInstance()
        announcementsFragment.arguments = bundle

        expertActivity.supportFragmentManager.beginTransaction()
            .apply {
                replace(
                    R.id.frame_layout_content,
                    announcementsFragment
                )
                // Added under an empty name so that Back pops the announcements screen and returns
                // to this one.
                addToBackStack("")
                commit()
            }
    }

    /**
     * Creates the calls adapter from userInfo, flagging expert mode when the role equals the
     * expert type, and attaches it to the nested list.
     */
    private fun setupScheduledCallsAdapter() {
        userInfo?.let {
            homeCallsAdapter = HomeCallsAdapter(
                it,
                isUserExpert = it.role == UserType.EXPERT.type,
                SetupScheduledCallsAdapterListener(it, this)
            )
            binding.includeScheduleCallResume.recyclerViewScheduledCalls.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                // The list sits inside a scrolling parent, so nested scrolling is turned off and
                // its size may change with content.
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
                adapter = homeCallsAdapter
            }
        }
    }

    private fun setupBroadcast() {
        // onViewCreated can run more than once per fragment, so any earlier receiver is removed
        // first to avoid duplicate registrations.
        broadcastReceiver?.let { expertActivity.unregisterReceiver(it) }
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Any broadcast with the "ExpertCall" action triggers a reload of the first page
                // of expert calls.
                homeExpertViewModel.getScheduledCalls(UserType.EXPERT.type, INITIAL_PAGE, PER_PAGE)
            }
        }
        val intentFilter = IntentFilter()

        intentFilter.addAction("ExpertCall")
        // From API 33 the exported flag is passed; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            expertActivity.registerReceiver(
                broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            expertActivity.registerReceiver(
                broadcastReceiver,
                intentFilter
            )
        }
    }

    private fun setupObservers() {
        // These observers use viewLifecycleOwner, so they stay tied to this fragment's view.
        homeExpertViewModel.accountVerified.observe(viewLifecycleOwner) {
            try {
                expertActivity.hideLoading()
                // A true value hides the verification banner; false or null shows it.
                binding.frameAccountVerify.root.isVisible = when (it) {
                    true -> false
                    else -> true
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e.message.toString())
            }
        }

        homeExpertViewModel.expertBalance.observe(viewLifecycleOwner) { expertAccountBalance ->
            expertAccountBalance?.let {
                try {
                    // Stored for navigateToAnnouncements, which forwards it to the announcements
                    // screen.
                    expertPictureUrl = it.url_picture
                    bindImageProfileView(it)
                    bindViewAccountBalance(it)
                    Glide.with(expertActivity)
                        .load(it.url_picture)
                        .error(R.drawable.img_user_placeholder)
                        .into(binding.userImageView)
                } catch (e: Exception) {
                    Timber.tag(TAG).e("Error ${e.message}")
                }
            }
        }

        // Any emission stops the pull-to-refresh spinner, whatever its value.
        homeExpertViewModel.loadingBalanceInfo.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle defaults to STARTED, so collection stops below STARTED and
            // restarts on return. Success fills the list and an error is reported; Loading is ignored.
            homeExpertViewModel.scheduledCalls.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                when (it) {
                    is UiState.Data -> {
                        val result = it.data
                        homeCallsAdapter.submitList(result)
                        // A null or empty result shows the scheduled-calls empty state and hides
                        // the list; otherwise the list is shown again.
                        if (result.isNullOrEmpty()) {
                            showEmptyState(EmptyStatesHomeExpert.ScheduledCalls)
                        } else {
                            hideEmptyState(EmptyStatesHomeExpert.ScheduledCalls)
                        }
                        binding.swipeRefresh.isRefreshing = false
                    }
                    is UiState.Error -> messageDialogError(
                        parentView = binding.constraintContainer,
                        error = getString(R.string.error_message)
                    )
                    else -> {}
                }
            }
        }
        // true reports the call as accepted and false as rejected; in both cases the list is
        // reloaded afterwards.
        homeExpertViewModel.callConfirmationResult.observe(viewLifecycleOwner) {
            if (it) {
                homeExpertViewModel.getScheduledCalls(userInfo?.role ?: "", INITIAL_PAGE, PER_PAGE)
                messageDialogSuccess(
                    parentView = binding.constraintContainer,
                    message =
                    getString(
                        R.string.message_call_accepted_rejected_success,
                        getString(R.string.accepted)
                    )
                )
            } else {
                messageDialogSuccess(
                    parentView = binding.constraintContainer,
                    message = getString(
                        R.string.message_call_accepted_rejected_success,
                        getString(R.string.rejected)
                    )
                )
            }
            homeExpertViewModel.getScheduledCalls(UserType.EXPERT.type, INITIAL_PAGE, PER_PAGE)
        }
        homeExpertViewModel.videoCallData.observe(viewLifecycleOwner) {
            // A null payload means the join failed, so a generic error is shown instead of
            // starting the call.
            it?.let { videCallData ->
                goToVideoCall(videCallData)
            } ?: messageDialogError(
                parentView = binding.constraintContainer,
                error = getString(R.string.error_message)
            )
        }
        homeExpertViewModel.onGoingVideoCall.observe(viewLifecycleOwner) {
            it?.let { scheduledCallsEntity ->
                ongoingVideoCall = scheduledCallsEntity
            }
        }
        // A server message is shown in a dialog with an OK button; a null error falls back to the
        // generic error message.
        homeExpertViewModel.onErrorConfirmResult.observe(viewLifecycleOwner) { error ->
            error?.let {
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("")
                    .setMessage(it)
                    .setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            } ?: messageDialogError(
                parentView = binding.constraintContainer,
                error = getString(R.string.error_message)
            )
        }
        // Only a true value shows the update dialog; false is ignored.
        homeExpertViewModel.needToUpdate.observe(viewLifecycleOwner) {
            if (it) {
                showForceUpdateDialog()
            }
        }
    }

    /**
     * setCancelable(false) stops Back and outside taps from closing the dialog, and the update
     * button launches the store without dismissing it, so the dialog remains on return.
     */
    private fun showForceUpdateDialog() {
        val dialogUpdateAppBinding = DialogUpdateAppBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogUpdateAppBinding.root)
            .setCancelable(false)
            .create()
        dialog.show()
        dialogUpdateAppBinding.updateBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.lanlenor.valuetainment")
            // Limiting the intent to the store app's package means it is handled only by that app.
            intent.setPackage("com.android.vending")
            startActivity(intent)
        }
    }

    private fun bindImageProfileView(expertAccountBalance: ExpertAccountBalanceEntity) {
        // Exact, case-sensitive match: only the status "verified" adds the verified icon after the
        // name.
        val accountVerified = expertAccountBalance.status == "verified"
        if (accountVerified) {
            binding.textViewUserName.setTrailingIconText(expertName ?: "", MinnectIcons.verifiedExpert)
        } else {
            binding.textViewUserName.text = expertName
        }

        Glide.with(binding.root.context)
            .load(expertAccountBalance.url_picture)
            .error(R.drawable.img_user_placeholder)
            .into(binding.userImageView)
    }

    /**
     * Formats each balance field for display; missed earnings turn red when they are positive.
     */
    private fun bindViewAccountBalance(expertAccountBalance: ExpertAccountBalanceEntity) {
        try {
            val totalEarnings = expertAccountBalance.total_earnings.toUsdEarning()
            val pendingEvents = expertAccountBalance.pending_events.toUsdEarning()
            val totalChatEarnings = expertAccountBalance.pending_chat_earnings.toUsdEarning()
            // A null missed-earnings value counts as 0.0, which keeps the title color; 12.5, for
            // example, is above 0.0 and turns the text red.
            val totalMissedEarnings = expertAccountBalance.total_missed_earnings ?: 0.0

            val hasMissedEarnings = totalMissedEarnings > 0.0
            val missedEarningsColor = if (hasMissedEarnings) R.color.red500 else R.color.titleTextColor

            val accountBalanceBinding = binding.includeExpertAccountBalance
            accountBalanceBinding.textViewTotalEarning.text = totalEarnings
            accountBalanceBinding.textViewPendingEarningCall.text = pendingEvents
            accountBalanceBinding.textViewPendingEarningChat.text = totalChatEarnings
            accountBalanceBinding.textViewMissedEarnings.text = totalMissedEarnings.toUsdEarning()
            accountBalanceBinding.textViewMissedEarnings.setTextColor(ContextCompat.getColor(requireContext(), missedEarningsColor))
        } catch (e: Exception) {
            Timber.tag(TAG).e(e.message.toString())
        }
    }

    companion object {

        /**
         * Argument keys written here are the same ones read back in onCreate; a null
         * isProfileCreated is stored as false.
         */
        @JvmStatic
        fun newInstance(expertName: String, isProfileCreated: Boolean? = false, openAnnouncement: Boolean = false) =
            HomeExpertFragment().apply {
                arguments = Bundle().apply {
                    putString("expertName", expertName)
                    putBoolean("profile.created", isProfileCreated ?: false)
                    putBoolean("openAnnouncement", openAnnouncement)
                }
            }
        var TAG: String = HomeExpertFragment::class.java.simpleName
        const val INITIAL_PAGE = 1
        const val PER_PAGE = 50
    }

    private fun navigateToSelfProfile(userEntity: UserEntity) {
        // The profile action runs inside checkIfAttached, and requireContext is called within that
        // block.
        checkIfAttached {
            NavigateToSelfProfileAction(userEntity, this).invoke(requireContext())
        }
    }

    /**
     * Shows the empty-state view for the given case and hides the matching list; ScheduledCalls is
     * the only branch, and its action button opens settings.
     */
    internal fun showEmptyState(emptyState: EmptyStatesHomeExpert) {
        when (emptyState) {
            is EmptyStatesHomeExpert.ScheduledCalls -> {
                emptyState.showEmptyState(
                    binding = binding.includeScheduleCallResume,
                    listener = { goToSettings() }
                )
                binding.includeScheduleCallResume.recyclerViewScheduledCalls.visibility = View.GONE
            }
        }
    }

    private fun goToSettings() {
        // Settings has no bottom item: the dashboard shows it and only moves the highlight, as
        // selecting an item would replace it with that item's screen.
        OpenSettingsAction(this).invoke()
    }

    /**
     * The reverse of showEmptyState: removes the empty-state view and shows the list again.
     */
    internal fun hideEmptyState(emptyState: EmptyStatesHomeExpert) {
        when (emptyState) {
            is EmptyStatesHomeExpert.ScheduledCalls -> {
                emptyState.hideEmptyState(binding = binding.includeScheduleCallResume)
                binding.includeScheduleCallResume.recyclerViewScheduledCalls.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Passes the permissions not yet granted to the callback and requests them; needPermissions is
     * called twice, once for each use.
     */
    private fun goToVideoCall(videCallData: JoinVideCallEntity) {
        val permissions = needPermissions()
        EzPermission.with(requireContext())
            .permissions(
                needPermissions()
            )
            .request(GoToVideoCallPermissionsCallback(permissions, this, videCallData))
    }

    /**
     * Collects only the permissions still missing, so the list is empty when everything is already
     * granted.
     */
    private fun needPermissions(): ArrayList<String> {
        val permissions: ArrayList<String> = arrayListOf()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.CAMERA)
        }

        // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S), so it is added only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        return permissions
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Pairs with the registration made in setupBroadcast.
        expertActivity.unregisterReceiver(broadcastReceiver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement OnFragmentInteraction fails here with a
            // ClassCastException that names the context.
            listener = context as OnFragmentInteraction
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement Interface")
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view and refreshes account status, the first page of calls and new badges
        // on every resume, including returns from other screens.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        homeExpertViewModel.checkUserAccount()
        homeExpertViewModel.getScheduledCalls(UserType.EXPERT.type, INITIAL_PAGE, PER_PAGE)
        homeExpertViewModel.checkNewBadges()
        // Launched on the fragment's lifecycleScope, not the view's, so it is cancelled only when
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            get<BadgesHandler>().forceEarnedBadgesCheck()
        }
    }

    /**
     * The callback runs only when Confirm is pressed; Cancel just closes the dialog.
     */
    internal fun showConfirmAlertDialog(message: String, callBack: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmAlertDialogTheme)
            .setTitle("")
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                callBack()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }
}
