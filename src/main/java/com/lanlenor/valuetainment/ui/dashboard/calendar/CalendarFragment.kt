/*
 * Shows the signed-in user's scheduled video calls in a list and lets them accept, reject, suggest
 * a new time for, or join each call. onViewCreated builds the adapter, then the LiveData
 * observers, then a broadcast receiver, and onResume shows a loading indicator and asks
 * CalendarViewModel for the calls. Every reload, whether from pull-to-refresh, a broadcast, a
 * reschedule result or a confirmation outcome, requests page 1 with up to 2000 items. Most paths
 * read userInfo?.role with !!, so a role must be present before the view is built. The joined
 * call's details come from the onGoingVideoCall observer through the ongoingVideoCall field.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.databinding.FragmentCalendarBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.categories.CategoryViewModel
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.ScheduledCallsAdapter
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.experts.ExpertsCategoriesFragment
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CalendarFragment : BaseFragment() {

    private val viewModel: CalendarViewModel by viewModel()
    private val categoryViewModel: CategoryViewModel by viewModel()
    private lateinit var callsAdapter: ScheduledCallsAdapter
    /**
     * Assigned only by the onGoingVideoCall observer and read in goToVideoCall, so it must hold a
     * value before join data arrives. Reading an unset lateinit throws, and the videoCallData
     * observer's try block catches and logs that.
     */
    private lateinit var ongoingVideoCall: ScheduledCallsEntity

    private var _binding: FragmentCalendarBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach and cleared in onDetach; only the empty-state button uses it.
     */
    private var listener: OnFragmentInteraction? = null
    /**
     * Kept so setupBroadcast and onDetach can unregister the same instance that was registered.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCalendarBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupView must run first, because the scheduledCalls observer uses callsAdapter, a
        // lateinit that setupView assigns.
        setupView()
        setupObservers()
        setupBroadcast()
    }

    private fun setupView() {
        editEmptyState()

        // Pull-to-refresh reloads the first page, and the scheduledCalls observer turns the
        // spinner off when the result arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getScheduledCalls(
                userInfo?.role!!,
                INITIAL_PAGE,
                PER_PAGE
            )
        }

        // The adapter is seeded with scheduledCalls.value!!, so that LiveData must already hold a
        // non-null list when the view is created. The role is also fixed at this point. Suggesting
        // a time opens RescheduleActivity through activityResultSuggestedTime.
        callsAdapter = ScheduledCallsAdapter(
            viewModel.scheduledCalls.value!!,
            userInfo?.role!!,
            joinNowListener = {
                viewModel.joinVideoCall(userInfo?.role!!, it.id)
            },
            acceptListener = { call, i ->
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("")
                    .setMessage(
                        requireActivity().getString(
                            R.string.message_confirmation_accept_reject_video_call,
                            requireActivity().getString(R.string.accept),
                            Utils.transformUTCDateTime(call.scheduledTimeStart!!, "MMM dd, yyyy"),
                            Utils.transformUTCDateTime(
                                call.scheduledTimeStart!!,
                                Utils.getDefaultTimeFormat(requireContext())
                            ),
                            requireActivity().getString(R.string.accept)
                        )
                    )
                    .setNeutralButton(requireActivity().getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(requireActivity().getString(R.string.accept)) { dialog, _ ->
                        if (userInfo?.role!! != UserType.EXPERT.type) {
                            // A non-expert listed among the call's guests confirms as a guest. Any
                            // other non-expert is treated as confirming a rescheduled call. An
                            // expert confirms the call directly and also marks the local item
                            // SCHEDULED before the row is refreshed.
                            if (call.guests.find { it.id == userInfo?.individual?.id } != null) {
                                viewModel.confirmFromGuest(call.id, true)
                            } else {
                                viewModel.confirmRescheduledVideoCall(call.id, VideoCallStatus.SCHEDULED.status)
                            }
                        } else {
                            viewModel.confirmVideoCall(call.id, VideoCallStatus.SCHEDULED.status)
                            call.callStatus = VideoCallStatus.SCHEDULED.status
                        }
                        // Redraws only row i from the call object, whose status may have just been
                        // changed in place above.
                        callsAdapter.updateItemStatus(i)
                    }
                    .show()
            },
            rejectListener = { call, i ->
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("")
                    .setMessage(
                        requireActivity().getString(
                            R.string.message_confirmation_accept_reject_video_call,
                            requireActivity().getString(R.string.reject),
                            Utils.transformUTCDateTime(call.scheduledTimeStart!!, "MMM dd, yyyy"),
                            Utils.transformUTCDateTime(
                                call.scheduledTimeStart!!,
                                Utils.getDefaultTimeFormat(requireContext())
                            ),
                            requireActivity().getString(R.string.reject)
                        )
                    )
                    .setNeutralButton(activity?.getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(requireActivity().getString(R.string.reject)) { dialog, _ ->
                        if (userInfo?.role!! != UserType.EXPERT.type) {
                            // Rejecting follows the same branches as accepting. Here only the
                            // reschedule path sets DECLINED locally, and the row is redrawn only
                            // for non-experts.
                            if (call.guests.find { it.id == userInfo?.individual?.id } != null) {
                                viewModel.confirmFromGuest(call.id, false)
                            } else {
                                viewModel.confirmRescheduledVideoCall(call.id, VideoCallStatus.DECLINED.status)
                                call.callStatus = VideoCallStatus.DECLINED.status
                            }
                            callsAdapter.updateItemStatus(i)
                        } else {
                            viewModel.confirmVideoCall(call.id, VideoCallStatus.DECLINED.status)
                        }
                        // Closes the dialog explicitly after the chosen request has been started.
                        dialog.dismiss()
                    }
                    .show()
            },
            suggestListener = {
                activityResultSuggestedTime.launch(RescheduleActivity.newInstance(requireActivity(), it))
            }
        )
        with(binding.recyclerViewCalendar) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = callsAdapter
        }
    }

    private fun setupBroadcast() {
        // Unregisters any previous receiver so that building the view again does not leave two
        // receivers reloading the list.
        broadcastReceiver?.let { activity?.unregisterReceiver(it) }
        broadcastReceiver = object : BroadcastReceiver()
        {
            // Any broadcast with the "ExpertCall" action reloads the first page of calls.
            override fun onReceive(context: Context?, intent: Intent?) {
                viewModel.getScheduledCalls(
                    userInfo?.role!!,
                    INITIAL_PAGE,
                    PER_PAGE
                )
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("ExpertCall")
        // The flag overload is used from API 33. RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts from reaching this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            activity?.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires. Only a RESULT_OK return from RescheduleActivity
     * triggers a reload.
     */
    private val activityResultSuggestedTime = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getScheduledCalls(
                userInfo?.role!!,
                INITIAL_PAGE,
                PER_PAGE
            )
        }
    }

    private fun setupObservers() {
        // Each emission clears the refresh spinner and the loading dialog before the list is
        // updated.
        viewModel.scheduledCalls.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            activity?.hideLoading()
            // Any exception while updating the UI is logged under TAG and is not rethrown.
            try {
                if (!it.isNullOrEmpty()) {
                    // Rebuilds the list completely by removing laid-out rows, clearing the
                    // adapter, then refilling and notifying it. This avoids diffing against the
                    // old contents.
                    binding.recyclerViewCalendar.layoutManager?.removeAllViews()
                    callsAdapter.clear()
                    callsAdapter.updateList(it)
                    callsAdapter.notifyDataSetChanged()
                    binding.recyclerViewCalendar.visibility = View.VISIBLE
                    binding.includeEmptyState.root.visibility = View.GONE
                } else {
                    binding.includeEmptyState.root.visibility = View.VISIBLE
                    binding.recyclerViewCalendar.visibility = View.GONE
                }
                // A null list counts as 0, so a result of 3 calls gives the events string
                // formatted with 3.
                binding.textViewEvents.text =
                    requireActivity().getString(R.string.events_number_calendar, it?.size ?: 0)
            } catch (t: Exception) {
                Timber.tag(TAG).e(t)
            }
        }
        viewModel.videoCallData.observe(viewLifecycleOwner) {
            try {
                // A null join result shows the generic error message instead of opening the call.
                if (it != null) {
                    goToVideoCall(it)
                } else {
                    this.messageDialogError(
                        binding.constraintContainer,
                        requireActivity().getString(R.string.error_message)
                    )
                }
            } catch (t: Exception) {
                Timber.tag(TAG).e(t)
            }
        }
        // The count shown below is read from callsAdapter.itemCount at this moment, so it reflects
        // the list before the requested reload arrives. Only true selects the "accepted" text;
        // false and null both select "rejected".
        viewModel.callConfirmationResult.observe(viewLifecycleOwner) {
            activity?.showLoading()
            userInfo?.role?.let {
                viewModel.getScheduledCalls(it, INITIAL_PAGE, PER_PAGE)
            }
            viewModel.getScheduledCalls(
                userInfo?.role!!,
                INITIAL_PAGE,
                PER_PAGE
            )
            if (it == true) {
                binding.textViewEvents.text =
                    requireActivity().getString(R.string.events_number_calendar, callsAdapter.itemCount)
                messageDialogSuccess(
                    binding.constraintContainer,
                    requireActivity().getString(R.string.message_call_accepted_rejected_success,
                        activity?.getString(R.string.accepted))
                )
            } else {
                binding.textViewEvents.text =
                    requireActivity().getString(R.string.events_number_calendar, callsAdapter.itemCount)
                messageDialogSuccess(
                    binding.constraintContainer,
                    requireActivity().getString(R.string.message_call_accepted_rejected_success,
                        activity?.getString(R.string.rejected))
                )
            }
        }

        // The guest-confirmation result reloads the list and shows the accepted or rejected
        // message without showing the loading dialog.
        viewModel.callConfirmFromGuest.observe(viewLifecycleOwner) {
            viewModel.getScheduledCalls(
                userInfo?.role!!,
                INITIAL_PAGE,
                PER_PAGE
            )
            if (it == true) {
                messageDialogSuccess(
                    binding.constraintContainer,
                    requireActivity().getString(R.string.message_call_accepted_rejected_success,
                        requireActivity().getString(R.string.accepted))
                )
            } else {
                messageDialogSuccess(
                    binding.constraintContainer,
                    requireActivity().getString(R.string.message_call_accepted_rejected_success,
                        requireActivity().getString(R.string.rejected))
                )
            }
            userInfo?.role?.let {
                viewModel.getScheduledCalls(
                    it,
                    INITIAL_PAGE,
                    PER_PAGE
                )
            }
        }

        // Null emissions are ignored, so the last non-null call stays in ongoingVideoCall.
        viewModel.onGoingVideoCall.observe(viewLifecycleOwner) {
            if (it != null) {
                ongoingVideoCall = it
            }
        }

        // A non-null message is shown in a dialog whose OK button reloads the list. A null message
        // falls back to the generic error. In both cases the list is also reloaded immediately.
        viewModel.onErrorConfirmResult.observe(viewLifecycleOwner) {
            val dialog = when {
                it != null -> MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("")
                    .setMessage(it)
                    .setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                        activity?.showLoading()
                        userInfo?.role?.let { role ->
                            viewModel.getScheduledCalls(
                                role,
                                INITIAL_PAGE,
                                PER_PAGE
                            )
                        }
                    }
                    .show()
                else -> null
            }

            if (dialog == null) {
                messageDialogError(
                    binding.constraintContainer,
                    requireActivity().getString(R.string.error_message)
                )
            }

            activity?.showLoading()
            userInfo?.role?.let {
                viewModel.getScheduledCalls(
                    it,
                    INITIAL_PAGE,
                    PER_PAGE
                )
            }
        }
    }

    /**
     * Passes both the join data and the last ongoing call entity to VideoCallActivity.
     */
    private fun goToVideoCall(videCallData: JoinVideCallEntity) {
        startActivity(VideoCallActivity.newInstance(requireActivity(), videCallData, ongoingVideoCall))
    }

    /**
     * The expression body returns Glide's target from into(), which explains the ViewTarget return
     * type. Individuals get a button that switches to the experts categories screen. Other roles
     * see a different message and have the button hidden.
     */
    private fun editEmptyState(): ViewTarget<ImageView, Drawable> = binding.includeEmptyState.run {
        if (userInfo?.role == UserType.INDIVIDUAL.type) {
            btn2GoToExperts.text = root.context.getString(R.string.go_to_experts)
            textViewInfo.text = getString(R.string.message_individual_no_call_scheduled)
            btn2GoToExperts.setOnClickListener {
                listener?.setCurrentFragment(ExpertsCategoriesFragment.newInstance())
                // Selects menu item index 1 in the host along with switching the fragment.
                listener?.selectMenuItem(1)
            }
        } else {
            textViewInfo.text = getString(R.string.message_expert_no_call_scheduled)
            btn2GoToExperts.visibility = View.GONE
        }

        Glide.with(root.context)
            .load(R.drawable.img_empty_recent_questions)
            .into(imgEmptyState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnFragmentInteraction. Otherwise attaching fails with a
        // ClassCastException that names the context.
        try {
            listener = context as OnFragmentInteraction
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement Interface")
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen-view analytics event is sent each time the fragment resumes, not only the first
        // time.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        activity?.showLoading()
        // Every return to this screen reloads the calls, and the scheduledCalls observer hides the
        // loading dialog afterwards.
        viewModel.getScheduledCalls(
            userInfo?.role!!,
            INITIAL_PAGE,
            PER_PAGE
        )
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // The receiver is unregistered in onDetach, matching its registration on the activity
        // rather than on the view.
        activity?.unregisterReceiver(broadcastReceiver)
    }

    companion object {

        /**
         * Every request asks for page 1 with PER_PAGE items, so up to 2000 calls are loaded in one
         * request.
         */
        const val INITIAL_PAGE = 1
        const val PER_PAGE = 2000

        @JvmStatic
        fun newInstance(): CalendarFragment = CalendarFragment()

        /**
         * Tag used for the Timber error logs in the observers.
         */
        var TAG = "CalendarFragment"
    }
}
