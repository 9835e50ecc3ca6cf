/*
 * Shows one scheduled call's details and lets the user act on it: join, add to calendar,
 * reschedule, cancel, answer reschedule or time-change requests, and leave a review. All state
 * comes from an activity-scoped CallDetailViewModel, and every method reads
 * viewModel.scheduledCall. The header and body are filled once when the view is created. The
 * status-dependent sections are re-rendered each time callDetail emits. User actions either call
 * view-model methods or start activities through result launchers, and their results trigger
 * loadCallDetail, which leads back to a fresh render; joining a call first goes through a
 * runtime-permission check before VideoCallActivity starts.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserCallStatusEnum
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.VideoCallBottomMenuFragment
import com.lanlenor.valuetainment.base.extensions.createCalendarIntent
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.base.extensions.spannableColor
import com.lanlenor.valuetainment.base.extensions.spannableListColor
import com.lanlenor.valuetainment.base.model.VideoCallBottomMenuModel
import com.lanlenor.valuetainment.core.google.launchGooglePlayReviewFlow
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ExpertCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.databinding.CallDetailFragmentBinding
import com.lanlenor.valuetainment.databinding.DialogConfirmCallCancelBinding
import com.lanlenor.valuetainment.feature.cancel_call.UserCancelCallActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.requestreschedule.RequestRescheduleActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.dialog.ViewCancelCommentDialog
import com.lanlenor.valuetainment.ui.dashboard.calendar.feedback.WriteFeedbackActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.toVideoCallStatus
import com.lanlenor.valuetainment.ui.leavereview.LeaveReviewBottomSheet
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements OnMenuSelected so a VideoCallBottomMenuFragment can report a reschedule or cancel
 * choice back here through onSelected.
 */
class CallDetailFragment : BaseFragment(), VideoCallBottomMenuFragment.OnMenuSelected {

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * scheduledCall must already be set there when this view is created, because every render
     * method reads it.
     */
    internal val viewModel: CallDetailViewModel by activityViewModels()
    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView.
     * The binding getter applies !!, so touching it outside that window throws a
     * NullPointerException.
     */
    private var _binding: CallDetailFragmentBinding? = null

    val TAG: String = "CallDetailFragment"

    /**
     * Sent as the "helpful" extra to WriteFeedbackActivity by gotoFeedbackScreen; it stays false
     * until a helpful answer sets it.
     */
    private var wasCallHelpful: Boolean = false

    internal val binding get() = _binding!!

    /**
     * onSelected dismisses this menu after handling a choice; when it is null the safe call makes
     * the dismiss a no-op.
     */
    var bottomMenuFragment: VideoCallBottomMenuFragment? = null

    /**
     * Last join data published by the view model, kept so the permission result callback can start
     * the call once the user grants access.
     */
    var joinVideoCall: JoinVideCallEntity? = null

    /**
     * Receives the VideoCallActivity result. Only RESULT_OK is read, and a review prompt needs
     * both extras: AskForFeedback set to true and a ScheduledCallsEntity under FeedBackCall.
     */
    private val videoCallActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val hasFeedbackAsked =
                    it.data?.getBooleanExtra("AskForFeedback", false)

                val feedbackCall = it.data?.getParcelableExtra<ScheduledCallsEntity>(
                    "FeedBackCall"
                )
                // The cast requires the host activity to be a BaseActivity; any other host would
                // throw ClassCastException here.
                if (hasFeedbackAsked == true && feedbackCall != null) {
                    (activity as BaseActivity).showLeaveReviewBottomSheet(feedbackCall)
                }
            }
        }

    /**
     * Shared launcher for WriteFeedbackActivity, RequestRescheduleActivity and
     * UserCancelCallActivity. Only an OK result whose data carries hasChange=true reloads the
     * call; a missing role or call id is sent as an empty string.
     */
    private val intentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                if (result.data?.getBooleanExtra("hasChange", false) == true) {
                    viewModel.loadCallDetail(
                        userType = userInfo?.role ?: "",
                        callId = viewModel.scheduledCall?.id ?: ""
                    )
                }
            }
        }

    /**
     * Two-button confirm dialog: the positive button runs the callback, while the negative button
     * only closes the dialog.
     */
    private fun showAlertDialogWithCallback(title: String, message: String, buttonTitle: String, callback: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonTitle) { _, _ ->
                callback()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }.show()
    }


    /**
     * Receives a map from permission name to granted flag. If any entry is false, the user is
     * offered the app settings screen and the call is not started. Otherwise, including an empty
     * map, the stored joinVideoCall is opened, or an error dialog is shown when none is stored.
     */
    val requestMultiplePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        if (isGranted.isNotEmpty() && isGranted.containsValue(false)) {
            showAlertDialogWithCallback(
                "Need permission granted",
                requireActivity().getString(R.string.permissions_needed),
                getString(R.string.settings),
                {
                    // open this app's system settings so the user can grant the permissions
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
            )
        } else {
            joinVideoCall?.let {
                goToVideoCall(it)
            } ?: binding.root.messageDialogError(requireActivity().getString(R.string.error_message))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the inflated root is returned here and attached to the
        // container by the fragment framework.
        _binding = com.lanlenor.valuetainment.databinding.CallDetailFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi and initVm run before any render so listeners and observers exist first.
        // showUserDetails and showCallInfo fill the header and body once, while observeCallDetails
        // re-renders the status sections on every emission.
        initUi()
        initVm()
        showUserDetails()
        showCallInfo()
        observeCallDetails()
    }

    /**
     * Does nothing when no call is loaded. The ACTION_EDIT intent is filled from the call and the
     * user's role by createCalendarIntent and handed to whichever calendar app resolves it.
     */
    private fun addCallToCalendar() {
        viewModel.scheduledCall?.let {
            val calIntent = Intent(Intent.ACTION_EDIT)
            startActivity(calIntent.createCalendarIntent(it, userInfo?.role ?: ""))
        }
    }

    /**
     * The emitted value is ignored, because renderCallDetails reads viewModel.scheduledCall, so
     * the view model must update that field before callDetail emits. collectLatest cancels an
     * unfinished render step when a newer value arrives.
     */
    private fun observeCallDetails() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.callDetail.collectLatest {
                renderCallDetails()
            }
        }
    }

    /**
     * Wires the listeners that do not depend on call status. It runs once per view, so values read
     * here, such as the cancellation reason, reflect the call as it was when the view was created.
     */
    private fun initUi() {
        val call = viewModel.scheduledCall

        binding.apply {

            // Experts get no profile arrow. Individuals lose the status label instead, and can tap
            // either the name or the arrow to open the expert's profile.
            if (isUserExpert()) {
                callHeaderView.profileDetailImv.visibility = View.GONE
            } else {
                callHeaderView.statusTv.visibility = View.GONE
                callHeaderView.userNameTv.setOnClickListener { navigateToExpertProfile() }
                callHeaderView.profileDetailImv.setOnClickListener { navigateToExpertProfile() }
            }
            // The join result is not handled here: the view model publishes it through
            // videoCallData, which initVm observes.
            btnJoin.setOnClickListener {
                viewModel.joinVideoCall(
                    userType = userInfo?.role ?: "",
                    callId = viewModel.scheduledCall?.id ?: ""
                )
            }

            val reason = call?.cancellationDetails?.cancellationReason
            // A blank or missing reason hides the comment button; otherwise the reason captured at
            // this moment is what the dialog will show.
            if (reason.isNullOrBlank()) {
                datePartCanceled.viewCommentTextBtn.visibility = View.GONE
            } else {
                datePartCanceled.viewCommentTextBtn.setOnClickListener {
                    showCancelCommentDialog(reason)
                }
            }
        }
    }

    /**
     * orEmpty turns a null reason into an empty string, so the dialog always receives text.
     */
    private fun showCancelCommentDialog(reason: String?) {
        ViewCancelCommentDialog(reason.orEmpty()).show(childFragmentManager, "ViewCommentDialog")
    }

    /**
     * Same dialog and tag as showCancelCommentDialog, used here for rescheduling and time-change
     * reasons.
     */
    private fun showRescheduleCommentDialog(reason: String?) {
        ViewCancelCommentDialog(reason.orEmpty()).show(childFragmentManager, "ViewCommentDialog")
    }

    /**
     * Subscribes to view-model results. Cancellation and confirmation results both call
     * loadCallDetail with the user's role and the current call id, which leads to a new callDetail
     * emission and a re-render.
     */
    private fun initVm() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cancellationResponse.flowWithLifecycle(lifecycle)
                .collect {
                    viewModel.loadCallDetail(
                        userType = userInfo?.role ?: "",
                        callId = viewModel.scheduledCall?.id ?: ""
                    )
                }
        }
        // observe is registered once when the coroutine starts; the LiveData observer is bound to
        // viewLifecycleOwner and is removed when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.callConfirmationResult.observe(
                viewLifecycleOwner,
                Observer {
                    viewModel.loadCallDetail(
                        userType = userInfo?.role ?: "",
                        callId = viewModel.scheduledCall?.id ?: ""
                    )
                }
            )
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.onErrorConfirmResult.observe(
                viewLifecycleOwner,
                Observer { message ->
                    binding.root.messageDialogError(message)
                }
            )
        }

        // Each join result is stored first so the permission callback can reuse it. With every
        // permission already granted the call starts at once; otherwise only the missing
        // permissions are requested.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.videoCallData.observe(
                viewLifecycleOwner,
                Observer { videoCall ->
                    joinVideoCall = videoCall
                    val permissions = needPermissions()
                    if (permissions.isEmpty()) {
                        // A null emission with all permissions granted starts nothing.
                        videoCall?.let { goToVideoCall(it) }
                    } else {
                        requestMultiplePermissionLauncher.launch(permissions.toTypedArray())
                    }
                }
            )
        }

        // A feedback submission result opens WriteFeedbackActivity. Its OK result with
        // hasChange=true then reloads the call through intentResult.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.feedbackResult.collectLatest {
                gotoFeedbackScreen()
            }
        }
    }

    /**
     * Passes the helpful answer and the whole call as extras under the keys helpful and call.
     */
    internal fun gotoFeedbackScreen() {
        val intent = Intent(requireContext(), WriteFeedbackActivity::class.java)
        intent.putExtra("helpful", wasCallHelpful)
        intent.putExtra("call", viewModel.scheduledCall)
        intentResult.launch(intent)
    }

    /**
     * Needs scheduledCall to build the VideoCallActivity intent; without it an error dialog is
     * shown instead. The activity result goes to videoCallActivityLauncher for the review prompt.
     */
    internal fun goToVideoCall(videCallData: JoinVideCallEntity) {
        viewModel.scheduledCall?.let { scheduledCall ->
            val intent = VideoCallActivity.newInstance(
                requireActivity(),
                videCallData,
                scheduledCall
            )
            videoCallActivityLauncher.launch(intent)
        } ?: binding.root.messageDialogError("Sorry Ongoing call not found")
    }

    /**
     * Returns only the permissions not yet granted, in the order audio, camera, Bluetooth.
     * BLUETOOTH_CONNECT is checked only on API 31 (S) and later, where it is a runtime permission.
     * Example: on API 30 with the camera granted and the microphone denied, the result is
     * [RECORD_AUDIO]. An empty list means the call can start.
     */
    internal fun needPermissions(): List<String> {
        val permissions = mutableListOf<String>()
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        return permissions
    }

    /**
     * Opens ExpertDetailActivity for the call's expert; the id is passed as it is, so it is null
     * when no call or expert is loaded.
     */
    private fun navigateToExpertProfile() {
        val uid = viewModel.scheduledCall?.expert?.id
        startActivity(
            ExpertDetailActivity.newInstance(
                requireContext(),
                ExpertDetailArgs(uid)
            )
        )
    }

    /**
     * The header shows the other party: an expert sees the individual and an individual sees the
     * expert. A blank or missing picture URL hides the image view instead of loading it through
     * Glide.
     */
    private fun showUserDetails() = binding.apply {
        if (isUserExpert()) {
            callHeaderView.userNameTv.text = viewModel.scheduledCall?.individual?.fullName()
            val urlPicture = viewModel.scheduledCall?.individual?.urlPicture
            if (urlPicture.isNullOrBlank()) {
                callHeaderView.userImageView.visibility = View.GONE
            } else {
                Glide.with(requireContext()).load(urlPicture).into(callHeaderView.userImageView)
            }
        } else {
            // Only the exact lowercase status "verified" adds the verified icon after the name,
            // and there a missing name becomes an empty string.
            if (viewModel.scheduledCall?.expert?.status == "verified") {
                callHeaderView.userNameTv.setTrailingIconText(
                    viewModel.scheduledCall?.expert?.fullName() ?: "",
                    R.drawable.ic_expert_verified
                )
            } else {
                callHeaderView.userNameTv.text = viewModel.scheduledCall?.expert?.fullName()
            }
            val urlPicture = viewModel.scheduledCall?.expert?.url_picture
            if (urlPicture.isNullOrBlank()) {
                callHeaderView.userImageView.visibility = View.GONE
            } else {
                Glide.with(requireContext()).load(viewModel.scheduledCall?.expert?.url_picture)
                    .into(callHeaderView.userImageView)
            }
        }
    }

    /**
     * Subject and description are set once at view creation; a null call leaves both views
     * untouched.
     */
    private fun showCallInfo() {
        viewModel.scheduledCall?.let { scheduledCall ->
            binding.apply {
                callBodyView.subjectValueTv.text = scheduledCall.title
                callBodyView.descriptionValueTv.text = scheduledCall.description
            }
        }
    }

    /**
     * Every render first hides all status-dependent sections. It then shows the review banner and
     * the submitted review when they apply, and finally lets the status branch show its own parts.
     * Because of this order, a branch only has to make its own views visible.
     */
    internal fun renderCallDetails() {
        allDynamicUISetGone()
        val scheduledCallsEntity = viewModel.scheduledCall
        // toVideoCallStatus maps callStatus. A null call or status, or a value with no branch
        // below, falls to else and leaves only the review sections.
        val statusEntity = viewModel.scheduledCall?.callStatus?.toVideoCallStatus()
        val hasAskedForFeedback = viewModel.scheduledCall?.askForFeedback == true
        // The banner text falls back to "Expert" when the expert has no first name.
        val expertName = viewModel.scheduledCall?.expert?.first_name ?: "Expert"
        if (hasAskedForFeedback && scheduledCallsEntity != null) {
            renderLeaveReview(scheduledCallsEntity, expertName)
        }
        feedback()
        when (statusEntity) {
            VideoCallStatus.FINISHED -> {
                renderFinished()
            }
            VideoCallStatus.SCHEDULED -> {
                renderScheduled()
            }
            VideoCallStatus.DECLINED -> {
                renderDeclined()
            }
            // Both transfer states share one layout.
            VideoCallStatus.TRANSFERRED, VideoCallStatus.UNTRANSFERED -> {
                renderTransferred()
            }
            VideoCallStatus.CANCELLED -> {
                renderCancelled()
            }
            VideoCallStatus.REFUNDED -> {
                renderRefunded()
            }
            VideoCallStatus.ONGOING -> {
                renderOngoing()
            }
            VideoCallStatus.INCOMPLETED -> {
                renderIncompleted()
            }
            VideoCallStatus.PENDING -> {
                renderPending()
            }
            VideoCallStatus.REQUIRES_CONFIRMATION -> {
                renderRequiresConfirmation()
            }
            VideoCallStatus.EXPIRED -> {
                renderExpired()
            }
            VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION -> {
                renderRescheduleConfirmation()
            }

            VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION -> {
                renderTimeChangeConfirmation()
            }
            else -> {}
        }
    }

    /**
     * Tapping anywhere on the banner opens the review sheet for this call; the description string
     * is formatted with the expert's first name.
     */
    private fun renderLeaveReview(scheduledCallsEntity: ScheduledCallsEntity, expertName: String) {
        binding.layoutLeaveReview.root.visibility = View.VISIBLE
        binding.layoutLeaveReview.root.setOnClickListener {
            openLeaveReviewSheet(scheduledCallsEntity)
        }

        binding.layoutLeaveReview.tvDesc.text =
            getString(R.string.leave_review_desc, expertName)
    }

    /**
     * The sheet's callback receives the chosen rating. The banner is hidden, a success dialog is
     * shown, and the call is reloaded so the new rating appears in the review section. Only a
     * rating of exactly 5.0 requests the Google Play review flow.
     */
    private fun openLeaveReviewSheet(scheduledCallsEntity: ScheduledCallsEntity) {
        LeaveReviewBottomSheet.getVideoReview(scheduledCallsEntity) {
            hideLeaveReviewAndShowSuccess(it == 5.0f)
            viewModel.loadCallDetail(
                userType = userInfo?.role ?: "",
                callId = viewModel.scheduledCall?.id ?: ""
            )
        }.show(childFragmentManager, "LeaveReviewBottomSheet")
    }

    /**
     * The Play review flow starts from the dismiss listener. So it runs after the success dialog
     * closes by button, back press or outside tap, and only while the fragment still has an
     * activity.
     */
    private fun hideLeaveReviewAndShowSuccess(showGooglePlayRateDialog: Boolean) {
        binding.layoutLeaveReview.root.visibility = View.GONE

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.review_submitted)
            .setMessage(R.string.review_submit_desc)
            .setCancelable(true)
            .setPositiveButton(R.string.dismiss) { di, i -> di.dismiss() }
            .setOnDismissListener {
                if (showGooglePlayRateDialog) {
                    activity?.let { launchGooglePlayReviewFlow(it) }
                }
            }
            .show()
    }

    /**
     * Live call: shows the date block and the Join button and hides calendar, reschedule and
     * cancel. The text is the date, " · ", the local start time in the device's default format,
     * then ", 30 min" for a 30-minute call.
     */
    private fun renderOngoing() = binding.apply {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        btnJoin.visibility = View.VISIBLE

        val date = Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy") + " · "
        val timing =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, Utils.getDefaultTimeFormat(requireContext())) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = date + timing
    }

    /**
     * Takes the reschedule and cancel buttons from renderRescheduleUi, then shows how long the
     * expert has left to accept.
     */
    private fun renderRequiresConfirmation() = binding.apply {
        renderRescheduleUi()
        val date = Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy") + " · "
        val timing =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, Utils.getDefaultTimeFormat(requireContext())) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = date + timing
        val expertFirstName = viewModel.scheduledCall?.expert?.first_name ?: ""
        binding.tvCallStartTime.visibility = View.VISIBLE
        // The range from 0 to the first name's length marks the name, for example 0..3 for "Sam".
        // spannableColor receives it with bold and a relative size of 1.2; an empty first name
        // gives an empty range.
        binding.tvCallStartTime.spannableColor(
            "$expertFirstName has ${viewModel.scheduledCall?.timeLeftToAccept} to accept your call request",
            0,
            expertFirstName.length,
            isBold = true,
            relativeSize = 1.2f,
        )
    }

    /**
     * Scheduled call: the buttons come from renderRescheduleUi, and the countdown line appears
     * only when timeLeftInStart is not blank.
     */
    private fun renderScheduled() = binding.apply {
        renderRescheduleUi()
        val date = Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy") + " · "
        val timing =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, Utils.getDefaultTimeFormat(requireContext())) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = date + timing

        val timeLeft = viewModel.scheduledCall?.timeLeftInStart
        tvCallStartTime.visibility = if (timeLeft.isNullOrBlank()) View.GONE else View.VISIBLE
        val text = getString(R.string.call_start_in_min, timeLeft)
        val span = StyleSpan(Typeface.BOLD)
        val spannable = SpannableString(text)
        // Bolds the last N characters of the formatted text, where N is the length of
        // timeLeftInStart. With "15 min" the final 6 characters are bold; a null value gives N =
        // 0, which is an empty span at the end.
        spannable.setSpan(
            span,
            text.length - (viewModel.scheduledCall?.timeLeftInStart?.length ?: 0),
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvCallStartTime.text = spannable
    }

    /**
     * Shows the date block and sets each button from the call. Add-to-calendar appears only when
     * the raw status is "scheduled". Reschedule appears when reschedulable is true and cancel when
     * cancellable is true, with null flags counting as false. Listeners are set again on every
     * render.
     */
    private fun renderRescheduleUi() = binding.apply {
        val isReschedulable = viewModel.scheduledCall?.reschedulable ?: false
        val isCancelable = viewModel.scheduledCall?.cancellable ?: false

        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility =
            if (viewModel.scheduledCall?.callStatus == "scheduled") View.VISIBLE else View.GONE
        rescheduleBtn.visibility = if (isReschedulable) View.VISIBLE else View.GONE
        cancelBtn.visibility = if (isCancelable) View.VISIBLE else View.GONE

        addToCalendarBtn.setOnClickListener {
            addCallToCalendar()
        }

        rescheduleBtn.setOnClickListener {
            val intent = Intent(requireContext(), RequestRescheduleActivity::class.java)
            intent.putExtra("call", viewModel.scheduledCall)
            intentResult.launch(intent)
        }

        cancelBtn.setOnClickListener {
            // A call still waiting for request confirmation is cancelled directly after a dialog
            // naming the expert. Any other status opens UserCancelCallActivity, whose result comes
            // back through intentResult.
            if ((viewModel.scheduledCall?.callStatus ?: "") == UserCallStatusEnum.REQUEST_CONFIRMATION_PENDING.status) {
                showCancelingConfirmationDialog(viewModel.scheduledCall?.expert?.first_name ?: "") {
                    viewModel.cancelCall(userInfo?.role ?: "")
                }
            } else {
                val intent = Intent(requireContext(), UserCancelCallActivity::class.java)
                intent.putExtra("call", viewModel.scheduledCall)
                intentResult.launch(intent)
            }
        }
    }
    

    /**
     * Declined call: date already ends with " · ", so the bold range 0..date.length covers the
     * date and the separator, while the time and duration stay plain.
     */
    private fun renderDeclined() = binding.apply {
        datePartCanceled.root.visibility = View.VISIBLE
        val date = Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy") + " · "
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        ) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartCanceled.currentDateTimeTv.spannableColor(date + timing, 0, date.length, isBold = true)

        val expertFirstName = viewModel.scheduledCall?.expert?.first_name ?: ""
        // cancelled_title is filled with the expert's first name, or an empty string when it is
        // missing.
        datePartCanceled.tvExpertName.text = getString(R.string.cancelled_title, expertFirstName)
    }

    /**
     * Cancelled call: here date has no separator, so only the date itself is bold in "date · time,
     * N min".
     */
    private fun renderCancelled() = binding.apply {
        datePartCanceled.root.visibility = View.VISIBLE

        val date =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy")
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        )
        val fullDate = "$date · $timing, ${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartCanceled.currentDateTimeTv.spannableColor(fullDate, 0, date.length, isBold = true)

        // Picks the canceller's name from cancelledByType. An expert type, compared ignoring case,
        // gives the expert's first name; any other or null type gives the individual's first name.
        val cancelName = when {
            UserType.EXPERT.type.equals(
                viewModel.scheduledCall?.cancellationDetails?.cancelledByType,
                ignoreCase = true
            ) -> {
                viewModel.scheduledCall?.expert?.first_name
            }
            else -> viewModel.scheduledCall?.individual?.firstName
        }

        val currentUserId = if (isUserExpert()) {
            viewModel.scheduledCall?.expert?.id
        } else {
            viewModel.scheduledCall?.individual?.id
        }
        val cancelledId = viewModel.scheduledCall?.cancellationDetails?.cancelledById

        var whoCancell = cancelName
        // When the current user's id matches the canceller's id, the title says "You" and the
        // comment button is hidden, even if initUi had made it clickable.
        if (currentUserId == cancelledId) {
            datePartCanceled.viewCommentTextBtn.visibility = View.GONE
            whoCancell = "You"
        }
        datePartCanceled.tvExpertName.text = getString(R.string.cancelled_title, whoCancell)
    }

    /**
     * Finished call: only the date block shows, as "date · time, N min", and all three action
     * buttons are hidden.
     */
    private fun renderFinished() = binding.apply {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE

        val date =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy")
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        ) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = "$date · $timing"
    }

    /**
     * Incomplete call: the same display as renderFinished.
     */
    private fun renderIncompleted() = binding.apply {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE

        val date =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy")
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        ) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = "$date · $timing"
    }

    /**
     * Refunded call: the same date block as a finished call, plus a refund line.
     */
    private fun renderRefunded() = binding.apply {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE

        val date =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy")
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        ) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = "$date · $timing"

        // A null amount counts as 0.0, so the refund line appears only for a positive amount. For
        // example, 12.5 renders as "The $12.5 was refunded": the first $ is a literal character
        // placed before the ${} template.
        val refundableAmount = viewModel.scheduledCall?.refundableAmount ?: 0.0

        if (refundableAmount > 0.0) {
            // TODO add refund string
            tvCallStartTime.visibility = View.VISIBLE
            binding.tvCallStartTime.text = "The $${refundableAmount} was refunded"
        }
    }

    /**
     * Transferred calls split the text over three views: the date with its separator, the start
     * time, and ", N min". A missing start time is passed to transformUTCDateTime as an empty
     * string.
     */
    private fun renderTransferred() = binding.apply {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE

        val date =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart.orEmpty(), "MMM dd, yyyy")
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart.orEmpty(),
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.dateTv.text = "$date · "
        datePartConfirmed.timeTv.text = timing
        datePartConfirmed.tvCallDuration.text = ", ${viewModel.scheduledCall?.scheduledCallDuration} min"
    }

    /**
     * Expired call: the same one-line date block as a finished call, with no actions.
     */
    private fun renderExpired() = binding.apply {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE

        val date =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart.orEmpty(), "MMM dd, yyyy")
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        ) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = "$date · $timing"
    }

    /**
     * Pending call: the same one-line date block with no actions.
     */
    private fun renderPending() = binding.apply {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE

        val date =
            Utils.transformUTCDateTime(viewModel.scheduledCall?.scheduledTimeStart.orEmpty(), "MMM dd, yyyy")
        val timing = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        ) + ", " + "${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = "$date · $timing"
    }

    /**
     * Picks a layout from who made the request and who is viewing. An expert viewer gets the self
     * layout for an expert request and the other-party layout otherwise. An individual viewer gets
     * the reverse. A null rescheduledByType counts as not expert, so an expert sees the
     * other-party layout and an individual sees the self layout.
     */
    private fun renderRescheduleConfirmation() {
        setupDateUi()
        val rescheduledByType = viewModel.scheduledCall?.reschedulingDetails?.rescheduledByType

        if (isUserExpert()) {
            if (UserType.EXPERT.type.equals(rescheduledByType, ignoreCase = true)) {
                rescheduledBySelf(isUserExpert())
            } else {
                rescheduledByOther(isUserExpert())
            }
        } else {
            if (UserType.EXPERT.type.equals(rescheduledByType, ignoreCase = true)) {
                rescheduledByOther(isUserExpert())
            } else {
                rescheduledBySelf(isUserExpert())
            }
        }
    }

    /**
     * Fills the current and proposed rows of the reschedule block. Times use the fixed 12-hour
     * pattern "hh:mm aa" rather than the device default, and a null time leaves that view's text
     * null. The proposed row reuses the current duration.
     */
    internal fun setupDateUi() {
        val currentCallDay = viewModel.scheduledCall?.scheduledTimeStart?.let {
            Utils.transformUTCDateTime(it, "MMM dd, yyyy")
        }
        val currentCallStartTime = viewModel.scheduledCall?.scheduledTimeStart?.let {
            Utils.transformUTCDateTime(it, "hh:mm aa")
        }
        val currentCallDuration =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"

        // new proposition
        val newProposedCallDay =
            viewModel.scheduledCall?.reschedulingDetails?.newRequestedStartTime?.let {
                Utils.transformUTCDateTime(it, "MMM dd, yyyy")
            }
        val newProposedCallStartTime =
            viewModel.scheduledCall?.reschedulingDetails?.newRequestedStartTime?.let {
                Utils.transformUTCDateTime(it, "hh:mm aa")
            }

        //current
        binding.datePartAcceptReschedule.apply {
            tvCurrentCallDay.text = currentCallDay
            tvCurrentStartTime.text = currentCallStartTime
            tvCurrentCallDuration.text = currentCallDuration

            //proposal
            tvProposedCallDay.text = newProposedCallDay
            tvProposedCallTime.text = newProposedCallStartTime
            tvProposedCallDuration.text = currentCallDuration
        }
    }

    /**
     * The other party asked to reschedule: shows both blocks and the countdown. Accept and Reject
     * send "accept" or "decline" through responseCallRescheduling, along with the user's role.
     */
    private fun rescheduledByOther(isExpert: Boolean) = binding.apply {
        val call = viewModel.scheduledCall
        datePartAcceptReschedule.root.visibility = View.VISIBLE
        bottomPartAcceptReschedule.root.visibility = View.VISIBLE

        val timeLeftToAccept = call?.timeLeftToAcceptReschedulingRequest ?: ""

        val remainingTimeText = "You have $timeLeftToAccept to accept reschedule"
        // "You have " is 9 characters, so the ranges 0..3 and 9..9+len mark "You" and the time.
        // With "2 hours" the second range is 9..16.
        bottomPartAcceptReschedule.remainTimeTv.spannableListColor(
            remainingTimeText,
            listOf(
                Triple(0, 3, Color.BLACK),
                Triple(9, 9 + timeLeftToAccept.length, Color.BLACK)
            ),
            isBold = true
        )

        datePartAcceptReschedule.apply {
            // These settings, based on the time-change reason, are replaced a few lines below by
            // ones based on the rescheduling reason, so the rescheduling reason decides what the
            // button shows.
            viewCommentTextBtn.visibility =
                if (call?.timeChangeRequestDetails?.reason?.trim()?.isEmpty() == true) {
                    View.GONE
                } else View.VISIBLE
            viewCommentTextBtn.setOnClickListener {
                showCancelCommentDialog(call?.timeChangeRequestDetails?.reason ?: "")
            }

            // Names the requester: an expert viewer sees the individual's first name, and an
            // individual sees the expert's.
            val expertName = if (isExpert) {
                call?.individual?.firstName
            } else {
                call?.expert?.first_name
            }
            datePartAcceptReschedule.rescheduleTitle.text =
                getString(R.string.asked_reschedule, expertName)

            datePartAcceptReschedule.viewCommentTextBtn.visibility =
                if (call?.reschedulingDetails?.reschedulingReason.isNullOrBlank()) View.GONE else View.VISIBLE
            datePartAcceptReschedule.viewCommentTextBtn.setOnClickListener {
                showRescheduleCommentDialog(
                    call?.reschedulingDetails?.reschedulingReason ?: ""
                )
            }

        }
        // action buttons
        bottomPartAcceptReschedule.btnAccept.setOnClickListener {
            viewModel.responseCallRescheduling(
                userType = userInfo?.role ?: "",
                response = "accept"
            )
        }
        bottomPartAcceptReschedule.btnReject.setOnClickListener {
            viewModel.responseCallRescheduling(
                userType = userInfo?.role ?: "",
                response = "decline"
            )
        }
    }

    /**
     * The current user made the request: shows both blocks with Accept and Reject hidden, a fixed
     * title, and the other party's remaining time.
     */
    private fun rescheduledBySelf(isExpert: Boolean) = binding.apply {
        var name = ""
        if (isExpert) {
            name = viewModel.scheduledCall?.individual?.firstName ?: ""
        } else name = viewModel.scheduledCall?.expert?.first_name ?: ""

        datePartAcceptReschedule.root.visibility = View.VISIBLE
        bottomPartAcceptReschedule.root.visibility = View.VISIBLE

        bottomPartAcceptReschedule.btnAccept.visibility = View.GONE
        bottomPartAcceptReschedule.btnReject.visibility = View.GONE
        val timeLeftToAccept = viewModel.scheduledCall?.timeLeftToAcceptReschedulingRequest ?: ""

        val remainingTimeText = "$name has $timeLeftToAccept to respond to your request"
        // name plus " has " is name.length + 5 characters, so the second range starts exactly at
        // the time. With name "Sam" and "1 day", the bold ranges are 0..3 and 8..13.
        bottomPartAcceptReschedule.remainTimeTv.spannableListColor(
            remainingTimeText,
            listOf(
                Triple(0, name.length, Color.BLACK),
                Triple(name.length + 5, name.length + 5 + timeLeftToAccept.length, Color.BLACK)
            ),
            isBold = true
        )
        datePartAcceptReschedule.viewCommentTextBtn.visibility = View.GONE
        datePartAcceptReschedule.rescheduleTitle.text = getString(R.string.you_asked_reschedule)
    }


    /**
     * The expert proposed a new time. Hides the confirmed block and shows current against
     * suggested times in the device's default time format. Also shows the reason button and Accept
     * and Reject. Missing times are passed to transformUTCDateTime as empty strings.
     */
    private fun renderTimeChangeConfirmation() {
        val call  = viewModel.scheduledCall
        binding.apply {
            datePartConfirmed.root.visibility = View.GONE
            // viewing the current start time
            val currentCallDay = Utils.transformUTCDateTime(
                call?.scheduledTimeStart.orEmpty(),
                "MMM dd, yyyy"
            )
            val currentCallStartTime = Utils.transformUTCDateTime(
                call?.scheduledTimeStart.orEmpty(),
                Utils.getDefaultTimeFormat(requireContext())
            )
            val currentCallDuration =
                ", ${call?.scheduledCallDuration} min"

            // viewing the suggested start time
            val newProposedCallDay = Utils.transformUTCDateTime(
                call?.timeChangeRequestDetails?.newSuggestedStartTime.orEmpty(),
                "MMM dd, yyyy"
            )
            val newProposedCallStartTime = Utils.transformUTCDateTime(
                call?.timeChangeRequestDetails?.newSuggestedStartTime.orEmpty(),
                Utils.getDefaultTimeFormat(requireContext())
            )

            //current
            binding.datePartAcceptReschedule.apply {
                tvCurrentCallDay.text = currentCallDay
                tvCurrentStartTime.text = currentCallStartTime
                tvCurrentCallDuration.text = currentCallDuration

                //proposal
                tvProposedCallDay.text = newProposedCallDay
                tvProposedCallTime.text = newProposedCallStartTime
                tvProposedCallDuration.text = currentCallDuration

                // The comment button appears only for a non-blank reason and opens it in the
                // reason dialog.
                viewCommentTextBtn.visibility =
                    if (call?.timeChangeRequestDetails?.reason.isNullOrBlank()) View.GONE else View.VISIBLE
                viewCommentTextBtn.setOnClickListener {
                    showRescheduleCommentDialog(
                        call?.timeChangeRequestDetails?.reason ?: ""
                    )
                }
            }

            val expertName = call?.expert?.first_name

            // reschedule ui & bottom part
            datePartAcceptReschedule.apply {
                root.visibility = View.VISIBLE
                rescheduleTitle.text = getString(R.string.asked_reschedule, expertName)
            }
            bottomPartAcceptReschedule.apply {
                root.visibility = View.VISIBLE
                btnAccept.visibility = View.VISIBLE
                btnReject.visibility = View.VISIBLE
                // The countdown uses timeLeftToAcceptTimeChangeRequest, with the same "You have
                // ..." ranges as rescheduledByOther. Accept and Reject are made visible explicitly
                // here.
                val timeLeftToAccept = call?.timeLeftToAcceptTimeChangeRequest ?: ""

                val remainingTimeText = "You have $timeLeftToAccept to accept reschedule"
                bottomPartAcceptReschedule.remainTimeTv.spannableListColor(
                    remainingTimeText,
                    listOf(
                        Triple(0, 3, Color.BLACK),
                        Triple(9, 9 + timeLeftToAccept.length, Color.BLACK)
                    ),
                    isBold = true
                )
            }
            // Responses go to responseSuggestedNewTimeCall with the call id and the time-change
            // request id, each empty when missing.
            bottomPartAcceptReschedule.btnAccept.setOnClickListener {
                viewModel.responseSuggestedNewTimeCall(
                    callId = call?.id ?: "",
                    rescheduleId = call?.timeChangeRequestDetails?.id ?: "",
                    response = "accept",
                )
            }
            bottomPartAcceptReschedule.btnReject.setOnClickListener {
                viewModel.responseSuggestedNewTimeCall(
                    callId = call?.id ?: "",
                    rescheduleId = call?.timeChangeRequestDetails?.id ?: "",
                    response = "decline",
                )
            }
        }
    }

    /**
     * Reset step for renderCallDetails: hides every section a status branch may show, so a status
     * change after a reload leaves no stale section visible.
     */
    private fun allDynamicUISetGone() = binding.apply {
        datePartConfirmed.root.visibility = View.GONE
        datePartAcceptReschedule.root.visibility = View.GONE
        datePartCanceled.root.visibility = View.GONE
        tvCallStartTime.visibility = View.GONE
        btnJoin.visibility = View.GONE
        bottomPartAcceptSchedule.root.visibility = View.GONE
        bottomPartAcceptReschedule.root.visibility = View.GONE
        wasThisHelpful.root.visibility = View.GONE
        callDetailReview.root.visibility = View.GONE
        reviewLine.visibility = View.GONE
    }

    private fun wasHelpful() {
        if (viewModel.scheduledCall?.askForFeedback == true) {
            binding.apply {
                wasThisHelpful.root.visibility = View.VISIBLE

                wasThisHelpful.yesBtn.setOnClickListener {
                    wasCallHelpful = true
                    viewModel.submitFeedback(
                        viewModel.scheduledCall?.id ?: "",
                        FeedbackRequest(ExpertCall(wasHelpful = true))
                    )
                }
                wasThisHelpful.noBtn.setOnClickListener {
                    wasCallHelpful = false
                    viewModel.submitFeedback(
                        viewModel.scheduledCall?.id ?: "",
                        FeedbackRequest(ExpertCall(wasHelpful = false))
                    )
                }
            }
        }
    }

    /**
     * Shows the submitted review when the rating is above 0; a null rating counts as 0 and keeps
     * it hidden. The text shows only when non-blank, and the review date is set only when
     * reviewedAt is present; otherwise that view keeps its earlier text.
     */
    private fun feedback() {
        val rating = viewModel.scheduledCall?.rating ?: 0f
        if (rating > 0f) {
            binding.apply {
                callDetailReview.root.visibility = View.VISIBLE
                reviewLine.visibility = View.VISIBLE
                callDetailReview.ratingLayout.rating = viewModel.scheduledCall?.rating ?: 0f
                callDetailReview.descriptionValueTv.text = viewModel.scheduledCall?.feedback
                callDetailReview.descriptionValueTv.visibility =
                    if (viewModel.scheduledCall?.feedback.isNullOrBlank().not()) View.VISIBLE else View.GONE
                if (viewModel.scheduledCall?.reviewedAt.isNullOrBlank().not()) {
                    callDetailReview.dateTimeTv.text = Utils.transformUTCDateTime(viewModel.scheduledCall?.reviewedAt?: "", "MMM dd, yyyy")
                }
            }
        }
    }

    /**
     * Matches the chosen item's title against the localized menu strings, so the menu must build
     * its titles from the same resources. Reschedule and cancel mirror the on-screen buttons,
     * except that a call pending request confirmation is cancelled at once with no confirmation
     * dialog. The menu is dismissed after either action, and unmatched titles do nothing.
     */
    override fun onSelected(videoCallBottomMenuModel: VideoCallBottomMenuModel) {
        when (videoCallBottomMenuModel.title) {
            getString(R.string.rescheduleCall) -> {
                val intent = Intent(requireContext(), RequestRescheduleActivity::class.java)
                intent.putExtra("call", viewModel.scheduledCall)
                intentResult.launch(intent)
                bottomMenuFragment?.dismiss()
            }
            getString(R.string.cancelCall) -> {
                if ((viewModel.scheduledCall?.callStatus ?: "") == UserCallStatusEnum.REQUEST_CONFIRMATION_PENDING.status) {
                    viewModel.cancelCall(userInfo?.role ?: "")
                } else {
                    val intent = Intent(requireContext(), UserCancelCallActivity::class.java)
                    intent.putExtra("call", viewModel.scheduledCall)
                    intentResult.launch(intent)
                }
                bottomMenuFragment?.dismiss()
            }
        }
    }

    /**
     * Custom non-cancelable dialog: back press and outside taps do not close it. Only Confirm,
     * which runs the callback and then dismisses, or Decline ends it.
     */
    private fun showCancelingConfirmationDialog(expertName: String, callback: () -> Unit) {
        val dialogBinging = DialogConfirmCallCancelBinding.inflate(LayoutInflater.from(requireContext()))
        dialogBinging.contentText.text = getString(R.string.cancel_call_dialog_text, expertName)

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinging.root)
            .setCancelable(false)
            .create()

        // Replaces the window background with the dialog drawable; the safe calls skip this when
        // no window or decor view is available.
        dialog.window?.decorView?.setBackgroundResource(R.drawable.dialog_bg)

        dialog.show()

        dialogBinging.confirmBtn.setOnClickListener {
            callback()
            dialog.dismiss()
        }

        dialogBinging.declineBtn.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Clears the binding so the destroyed view hierarchy is not held while the fragment instance
     * lives on; any binding access after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
