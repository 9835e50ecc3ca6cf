/*
 * Shows the detail screen for one scheduled video call and offers the actions its current state
 * allows. onViewCreated reads the call from the arguments, and the methods then draw a header, a
 * body and one status-specific panel from viewModel.scheduledCall. Collectors on the view model
 * redraw the screen when callDetail, cancellationResponse or a confirmation result changes.
 * Actions either call the view model directly or open another activity through intentResult, whose
 * OK result with a change flag triggers a reload that feeds the same render path. Joining a call
 * goes from the view model's videoCallData through a permission check and the permission launcher
 * to VideoCallActivity.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserCallStatusEnum
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.createCalendarIntent
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.base.extensions.spannableColor
import com.lanlenor.valuetainment.base.extensions.spannableListColor
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.databinding.ExpertCallDetailFragmentBinding
import com.lanlenor.valuetainment.feature.cancel_call.UserCancelCallActivity
import com.lanlenor.valuetainment.feature.requestreschedule.RequestRescheduleActivity
import com.lanlenor.valuetainment.feature.suggestnewtime.SuggestNewTimeActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailArgs
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.dialog.ViewCancelCommentDialog
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.toVideoCallStatus
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class ExpertCallDetailFragment : BaseFragment() {

    private var _binding: ExpertCallDetailFragmentBinding? = null

    /**
     * Scoped to the host activity, so scheduledCall and the flows observed here are shared with
     * that activity's other fragments and survive this fragment's view being recreated.
     */
    internal val viewModel: ExpertCallDetailViewModel by activityViewModels()

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because the getter force-unwraps the field.
     */
    val binding get() = _binding!!

    val TAG = "CallDetailFragment"

    /**
     * Call parsed from the fragment arguments. setupCallStatus reads this copy, while the render
     * methods read viewModel.scheduledCall instead.
     */
    var scheduledCall: ScheduledCallsEntity? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. The
     * suggest-time, reschedule and cancel screens all share this launcher.
     */
    private val intentResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { intent ->
                if (intent.getBooleanExtra("hasChange", false)) {
                    viewModel.loadCallDetail(
                        getUserInfo()?.role ?: "",
                        viewModel.scheduledCall?.id ?: ""
                    )
                }
            }
        }
    }


    private fun showAlertDialogWithCallback(
        title: String,
        message: String,
        buttonTitle: String,
        callback: () -> Unit
    ) {
        // Only the positive button runs callback; the negative button just dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonTitle) { _: DialogInterface?, _: Int ->
                callback.invoke()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // container itself.
        _binding = ExpertCallDetailFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the setup calls below, since setupCallStatus reads scheduledCall. API 33
        // and later use the typed getParcelable; older versions use the untyped one plus a safe
        // cast, so a missing or differently typed value gives null.
        scheduledCall = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(SCHEDULED_CALL, ScheduledCallsEntity::class.java)
            } else {
                getParcelable<Parcelable>(SCHEDULED_CALL) as? ScheduledCallsEntity
            }
        }
        // Static parts are bound once. renderCallDetails then draws the current state immediately,
        // and the observers redraw it on later emissions.
        initUi()
        initVm()
        showUserDetails()
        showCallInfo()
        renderCallDetails()
        observeCallDetails()
        setupCallStatus()
        observeCallStatusDetails()
        observers()
    }

    /**
     * The label falls back to an empty string for a null call. Statuses map to three backgrounds:
     * awaiting a response, confirmed or done, and ended without the call. Any other status, such
     * as transferred, or a null status keeps whatever background is already set.
     */
    private fun setupCallStatus() {
        binding.callHeaderView.statusTv.text = scheduledCall?.callStatusLabel ?: ""
        when (scheduledCall?.callStatus) {
            VideoCallStatus.PENDING.status, VideoCallStatus.REQUIRES_CONFIRMATION.status, VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION.status, VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION.status -> {
                binding.callHeaderView.statusTv.setBackgroundResource(R.drawable.bg_pending_call)
            }

            VideoCallStatus.SCHEDULED.status, VideoCallStatus.REFUNDED.status, VideoCallStatus.FINISHED.status, VideoCallStatus.ONGOING.status -> {
                binding.callHeaderView.statusTv.setBackgroundResource(R.drawable.bg_confirmed_call)
            }

            VideoCallStatus.CANCELLED.status, VideoCallStatus.DECLINED.status, VideoCallStatus.EXPIRED.status, VideoCallStatus.INCOMPLETED.status -> {
                binding.callHeaderView.statusTv.setBackgroundResource(R.drawable.bg_canceled_call)
            }
        }
    }

    /**
     * Runs setupCallStatus again on every callDetail emission; collectLatest drops an unfinished
     * handler when a newer value arrives.
     */
    private fun observeCallStatusDetails() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.callDetail.collectLatest {
                setupCallStatus()
            }
        }
    }

    /**
     * Does nothing when the view model has no call. Otherwise an ACTION_EDIT intent built from the
     * call and the user's role opens the calendar editor.
     */
    private fun addCallToCalendar() {
        viewModel.scheduledCall?.let {
            val addCalendarIntent = Intent(Intent.ACTION_EDIT).createCalendarIntent(
                it,
                getUserInfo()?.role ?: ""
            )
            startActivity(addCalendarIntent)
        }
    }

    /**
     * A second, separate collector on the same callDetail flow that redraws the status-dependent
     * panels.
     */
    private fun observeCallDetails() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.callDetail.collectLatest {
                renderCallDetails()
            }
        }
    }

    /**
     * Replaces the join area and status badge with the blocked layout. The movement method is
     * required for the ClickableSpan from spannableLink to receive taps.
     */
    fun displayBlockedContent() {
        binding.joinContainer.visibility = View.GONE
        binding.flUserBlockedLayout.visibility = View.VISIBLE
        binding.callHeaderView.statusTv.visibility = View.GONE
        binding.layoutUserBlockedLayout.blockedScreenContent.text =
            spannableLink(getString(R.string.support_text))
        binding.layoutUserBlockedLayout.blockedScreenContent.movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun observers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are filtered out, and flowWithLifecycle pauses collection while the view
            // lifecycle is below STARTED. Block state therefore reaches the collector only while
            // the view is started.
            viewModel.blockUser.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(ExpertCallDetailFragmentObserversBlockStateCollector(this@ExpertCallDetailFragment))
        }
    }

    /**
     * Makes the first occurrence of the support email address in text a blue, underlined link.
     * Tapping it opens an email chooser with a mailto Uri for that address.
     */
    private fun spannableLink(text: String): SpannableString {
        var contactIndex = text.indexOf("support@app.example")
        val str = SpannableString(text)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.setData(Uri.parse("mailto:support@app.example"))
                // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle email.
                startActivity(Intent.createChooser(emailIntent, "Send Email"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(Color.BLUE)
                ds.setUnderlineText(true)
            }
        }
        // The span length equals the address's own length, so the range covers exactly the matched
        // address.
        str.setSpan(
            clickableSpan,
            contactIndex,
            contactIndex + "support@app.example".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return str
    }

    /**
     * Receives the result of the permission request launched from the videoCallData observer in
     * initVm.
     */
    internal val requestMultiplePermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.isNotEmpty()) {
                // isNoGranted is true only when every requested permission was granted. Any denial
                // shows the settings dialog and returns without joining.
                val isNoGranted = permissions.entries.all {
                    it.value
                }
                if (isNoGranted.not()) {
                    showAlertDialogWithCallback(
                        title = "Need permission granted",
                        message = requireActivity().getString(R.string.permissions_needed),
                        buttonTitle = getString(R.string.settings),
                        callback = ExpertCallDetailFragmentRequestMultiplePermissionLauncherSettingsAction(this)
                    )
                    return@registerForActivityResult
                }
            }
            // Reached when every permission was granted or the result map is empty. It uses the
            // video-call data stored by the observer and shows a generic error if none was stored.
            joinVideoCall?.let {
                goToVideoCall(it)
            } ?: run {
                messageDialogError(binding.root, requireActivity().getString(R.string.error_message))
            }
        }

    /**
     * Binds listeners that do not depend on status. The profile image opens the detail screen of
     * the call's individual, using an empty id when none is present.
     */
    private fun initUi() = with(binding) {
        callHeaderView.profileDetailImv.setOnClickListener {
            activity?.apply {
                startActivity(
                    UserDetailActivity.newInstance(
                        requireContext(),
                        UserDetailArgs(viewModel.scheduledCall?.individual?.id ?: ""),
                        null
                    )
                )
            }
        }
        // Join only asks the view model for video-call data; navigation happens later in the
        // videoCallData observer.
        btnJoin.setOnClickListener {
            viewModel.joinVideoCall(
                getUserInfo()?.role ?: "",
                viewModel.scheduledCall?.id ?: ""
            )
        }
        // The cancellation reason is read once, at view creation. A null or blank reason hides the
        // comment button; otherwise the button opens the reason in a dialog.
        val cancellationDetails = viewModel.scheduledCall?.cancellationDetails
        val cancellationReason = cancellationDetails?.cancellationReason

        if (cancellationReason.isNullOrBlank()) {
            datePartCanceled.viewCommentTextBtn.visibility = View.GONE
        } else {
            datePartCanceled.viewCommentTextBtn.setOnClickListener {
                showCancelCommentDialog(cancellationReason)
            }
        }
    }

    private fun showCancelCommentDialog(reason: String) {
        val dialog = ViewCancelCommentDialog(reason)
        dialog.show(childFragmentManager, "ViewCommentDialog")
    }

    /**
     * Shows the rescheduling reason using the same dialog class and tag as cancellation comments.
     */
    private fun showRescheduleCommentDialog(reason: String) {
        val dialog = ViewCancelCommentDialog(reason)
        dialog.show(childFragmentManager, "ViewCommentDialog")
    }

    private fun initVm() = with(viewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Redraws the status panels each time a cancellation response is emitted, collecting
            // only while the lifecycle is at least STARTED.
            cancellationResponse.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                renderCallDetails()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // LiveData observers tied to the view owner. A confirmation result redraws the screen;
            // an error shows its message, or the generic error when the message is null.
            callConfirmationResult.observe(viewLifecycleOwner) {
                renderCallDetails()
            }
            onErrorConfirmResult.observe(viewLifecycleOwner) {
                messageDialogError(binding.root, it ?: getString(R.string.error_message))
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            videoCallData.observe(viewLifecycleOwner) {
                // Stores the data first so the permission callback can use it after the user
                // answers the prompt.
                this@ExpertCallDetailFragment.joinVideoCall = it
                // Camera, microphone and bluetooth are needed before joining the call
                val missingPermissions = needPermissions()
                // With every permission already held it navigates right away; a null value does
                // nothing here.
                if (missingPermissions.isEmpty()) {
                    it?.let { goToVideoCall(it) }
                } else {
                    requestMultiplePermissionLauncher.launch(missingPermissions.toTypedArray())
                }
            }
        }
    }

    /**
     * Last video-call data received; requestMultiplePermissionLauncher reads it once the
     * permissions are resolved.
     */
    var joinVideoCall: JoinVideCallEntity? = null

    /**
     * Needs the view model's call as well as the join data; without a call it shows an error
     * instead of starting the activity.
     */
    fun goToVideoCall(videCallData: JoinVideCallEntity) {
        viewModel.scheduledCall?.let {
            startActivity(VideoCallActivity.newInstance(requireActivity(), videCallData, it))
        } ?: messageDialogError(binding.root, "Sorry Ongoing call not found")
    }

    /**
     * Returns the permissions still missing for a call, or an empty list when all are granted.
     * Audio and camera are always checked; BLUETOOTH_CONNECT is checked only on Android 12 and
     * later, where it is a runtime permission. On Android 11 with the camera granted and the
     * microphone denied, for example, the result is just RECORD_AUDIO.
     */
    fun needPermissions(): List<String> {
        val emptyList = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            emptyList.add(Manifest.permission.RECORD_AUDIO)
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            emptyList.add(Manifest.permission.CAMERA)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                emptyList.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        return emptyList
    }

    /**
     * Shows the other party. An expert user sees the individual's name and picture; anyone else
     * sees the expert's, with a verified icon after the name only when the expert status is
     * exactly verified. A blank picture URL hides the image view.
     */
    private fun showUserDetails() = with(binding) {
        if (isUserExpert()){
            callHeaderView.userNameTv.text = viewModel.scheduledCall?.individual?.let {
                it.fullName()
            }
            if (viewModel.scheduledCall?.individual?.urlPicture.isNullOrBlank().not()) {
                Glide.with(requireContext()).load(viewModel.scheduledCall?.individual?.urlPicture)
                    .into(callHeaderView.userImageView)
            } else {
                callHeaderView.userImageView.visibility = View.GONE
            }
        }else {
            if (viewModel.scheduledCall?.expert?.status != "verified") {
                callHeaderView.userNameTv.text = viewModel.scheduledCall?.expert?.let { it.fullName() }
            } else {
                callHeaderView.userNameTv.setTrailingIconText(
                    viewModel.scheduledCall?.expert?.let { it.fullName() } ?: "",
                    R.drawable.ic_expert_verified
                )
            }
            if (viewModel.scheduledCall?.expert?.url_picture.isNullOrBlank().not()) {
                Glide.with(requireContext())
                    .load(viewModel.scheduledCall?.expert?.url_picture)
                    .into(callHeaderView.userImageView)
            } else {
                callHeaderView.userImageView.visibility = View.GONE
            }
        }
    }

    /**
     * Subject and description come from the view model's call; nothing is set when the call is
     * null.
     */
    private fun showCallInfo() = with(binding) {
        viewModel.scheduledCall?.apply {
            callBodyView.subjectValueTv.text = this.title
            callBodyView.descriptionValueTv.text = this.description
        }
    }

    /**
     * Single entry point for the status panel. Every dynamic area is hidden first, so a panel from
     * a previous status never stays visible; one renderer then turns on what the new status needs.
     * Transferred and untransferred share a renderer, and a null or unmapped status leaves
     * everything hidden.
     */
    fun renderCallDetails() {
        allDynamicUISetGone()
        when (viewModel.scheduledCall?.callStatus?.toVideoCallStatus()) {
            VideoCallStatus.ONGOING -> renderOngoing()
            VideoCallStatus.SCHEDULED -> renderScheduled()
            VideoCallStatus.REQUIRES_CONFIRMATION -> renderRequiresConfirmation()
            VideoCallStatus.DECLINED -> renderDeclined()
            VideoCallStatus.CANCELLED -> renderCancelled()
            VideoCallStatus.FINISHED -> renderFinished()
            VideoCallStatus.INCOMPLETED -> renderIncompleted()
            VideoCallStatus.REFUNDED -> renderRefunded()
            VideoCallStatus.TRANSFERRED -> renderTransferred()
            VideoCallStatus.UNTRANSFERED -> renderTransferred()
            VideoCallStatus.EXPIRED -> renderExpired()
            VideoCallStatus.PENDING -> renderPending()
            VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION -> renderRescheduleConfirmation()
            VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION -> renderTimeChangeConfirmation()
            else -> {}
        }

    }

    /**
     * Ongoing: only the confirmed date block and the join button show. scheduledTimeStart must be
     * non-null, because the force-unwrap throws otherwise.
     */
    private fun renderOngoing() = with(binding) {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        btnJoin.visibility = View.VISIBLE
        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        )
        // The line is assembled from three views: the date in the MMM dd, yyyy pattern followed by
        // a separator, the time in the user's default format, and the duration, so a duration of
        // 30 shows as ", 30 min".
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"
    }

    /**
     * Awaiting this user's answer. It shows date, time and duration, with empty-string fallbacks,
     * and hides the scheduled-call actions. It then shows accept and reject, plus suggest-time
     * when a time change is allowed.
     */
    private fun renderRequiresConfirmation() = with(binding) {
        val call = viewModel.scheduledCall
        val currentDate = Utils.transformUTCDateTime(
            call?.scheduledTimeStart ?: "", "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            call?.scheduledTimeStart ?: "",
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.root.visibility = View.VISIBLE
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${call?.scheduledCallDuration} min"

        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE

        tvCallStartTime.visibility = View.VISIBLE
        val text =
            "You have ${call?.timeLeftToAccept} to accept this booking"
        // Offset 8 is the space after "You have", so the styled range covers that space plus the
        // time value. With timeLeftToAccept "2h" the range is 8 to 11.
        tvCallStartTime.spannableColor(
            text,
            8,
            8 + 1 + (call?.timeLeftToAccept?.length ?: 0),
            isBold = true, relativeSize = 1.1f
        )

        bottomPartAcceptSchedule.root.visibility = View.VISIBLE
        // Accept and reject both call confirmVideoCall, passing the scheduled or the declined
        // status as the new state; a missing id is sent as an empty string.
        bottomPartAcceptSchedule.acceptBtn.setOnClickListener {
            viewModel.confirmVideoCall(
                call?.id ?: "",
                VideoCallStatus.SCHEDULED.status
            )
        }

        bottomPartAcceptSchedule.rejectBtn.setOnClickListener {
            viewModel.confirmVideoCall(
                call?.id ?: "",
                VideoCallStatus.DECLINED.status
            )
        }

        // Only an explicit true shows the button; false or null hides it.
        bottomPartAcceptSchedule.suggestDifferentTimeBtn.visibility = if (
            call?.timeChangeAllowed == true
        ) View.VISIBLE else View.GONE

        // Opens the suggest-time screen with the call as an extra; its result comes back through
        // intentResult.
        bottomPartAcceptSchedule.suggestDifferentTimeBtn.setOnClickListener {
            val intent =
                Intent(requireContext(), SuggestNewTimeActivity::class.java).apply {
                    putExtra("call", call)
                }
            intentResult.launch(intent)
        }
    }

    /**
     * Scheduled: renderRescheduleUi sets the action buttons, then date, time and duration are
     * filled in. scheduledTimeStart must be non-null.
     */
    private fun renderScheduled() = with(binding) {
        renderRescheduleUi()

        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"

        val text =
            viewModel.scheduledCall?.timeLeftInStart

        // The countdown line shows only when timeLeftInStart has text.
        tvCallStartTime.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE

        val message =
            getString(R.string.call_start_in_min, text)
        val boldStyle = StyleSpan(Typeface.BOLD)
        val boldSpanned = SpannableString(message)
        // Bolds as many characters at the end of the formatted message as timeLeftInStart has;
        // with the value "15 min", the final 6 characters are bold.
        boldSpanned.setSpan(
            boldStyle,
            message.length - (viewModel.scheduledCall?.timeLeftInStart?.length ?: 0),
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCallStartTime.text = boldSpanned
    }

    /**
     * Each action button shows only when the call allows it: add-to-calendar when the status is
     * exactly scheduled, reschedule and cancel from their flags, with null treated as false.
     */
    private fun renderRescheduleUi() = with(binding) {
        val isReschedulable = viewModel.scheduledCall?.reschedulable ?: false
        val isCancellable = viewModel.scheduledCall?.cancellable ?: false
        datePartConfirmed.root.visibility = View.VISIBLE

        addToCalendarBtn.visibility =
            if (viewModel.scheduledCall?.callStatus == "scheduled") {
                View.VISIBLE
            } else {
                View.GONE
            }
        rescheduleBtn.visibility = if (isReschedulable) View.VISIBLE else View.GONE
        cancelBtn.visibility = if (isCancellable) View.VISIBLE else View.GONE

        val listWithoutJoin = mutableListOf<String>()
        if (viewModel.scheduledCall?.callStatus == "scheduled") {
            listWithoutJoin.add(getString(R.string.add_to_calendar))
        }
        if (isReschedulable) {
            listWithoutJoin.add(getString(R.string.rescheduleCall))
        }
        if (isCancellable) {
            listWithoutJoin.add(getString(R.string.cancelCall))
        }

        addToCalendarBtn.setOnClickListener {
            addCallToCalendar()
        }

        // Opens the reschedule screen with the call as an extra; the result comes back through
        // intentResult.
        rescheduleBtn.setOnClickListener {
            val intent =
                Intent(requireContext(), RequestRescheduleActivity::class.java).apply {
                    putExtra("call", viewModel.scheduledCall)
                }
            intentResult.launch(intent)
        }

        cancelBtn.setOnClickListener {
            // A call whose status equals the confirmation-pending value is cancelled directly
            // through the view model. Any other call opens the cancel screen, whose result
            // triggers a reload through intentResult.
            if (viewModel.scheduledCall?.callStatus.orEmpty() == UserCallStatusEnum.REQUEST_CONFIRMATION_PENDING.status) {
                viewModel.cancelCall(
                    getUserInfo()?.role ?: ""
                )

            } else {
                val intent =
                    Intent(requireContext(), UserCancelCallActivity::class.java).apply {
                        putExtra("call", viewModel.scheduledCall)
                    }
                intentResult.launch(intent)
            }
        }
    }

    /**
     * Declined: the cancelled block shows date, time and duration in one line, plus a title naming
     * the expert's first name. Requires a non-null start time.
     */
    private fun renderDeclined() = with(binding) {
        datePartCanceled.root.visibility = View.VISIBLE
        val currentDate =
            "${
                Utils.transformUTCDateTime(
                    viewModel.scheduledCall?.scheduledTimeStart!!, "MMM dd, yyyy"
                )
            } · ";
        val currentTime =
            Utils.transformUTCDateTime(
                viewModel.scheduledCall?.scheduledTimeStart!!,
                Utils.getDefaultTimeFormat(requireContext())
            )
        val currentDuration = "$currentTime, ${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartCanceled.currentDateTimeTv.text = "$currentDate$currentDuration"
        datePartCanceled.tvExpertName.text = getString(
            R.string.cancelled_title,
            viewModel.scheduledCall?.expert?.first_name ?: ""
        )
    }

    private fun renderCancelled() = with(binding) {
        datePartCanceled.root.visibility = View.VISIBLE
        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            "MMM dd, yyyy"
        )
        val currentTime =
            Utils.transformUTCDateTime(
                viewModel.scheduledCall?.scheduledTimeStart!!,
                Utils.getDefaultTimeFormat(requireContext())
            )
        val currentDuration =
            "$currentTime, ${viewModel.scheduledCall?.scheduledCallDuration} min"

        // Only the date portion is bold, from index 0 to the length of the formatted date.
        datePartCanceled.currentDateTimeTv.spannableColor(
            value = "$currentDate · $currentDuration",
            start = 0,
            end = currentDate.length,
            isBold = true
        )

        // The title names the expert's first name when cancelledByType matches the expert type,
        // ignoring case; otherwise it names the individual's first name.
        var userName = if (UserType.EXPERT.type.equals(
                viewModel.scheduledCall?.cancellationDetails?.cancelledByType,
                true
            )
        ) viewModel.scheduledCall?.expert?.first_name else viewModel.scheduledCall?.individual?.firstName

        // Picks the current user's own id in the call, by role, so it can be compared with the id
        // of whoever cancelled.
        val currentUserId = when {
            isUserExpert() -> viewModel.scheduledCall?.expert?.id
            else -> viewModel.scheduledCall?.individual?.id
        }

        val cancellationId = viewModel.scheduledCall?.cancellationDetails?.cancelledById

        // When the ids match, the title says You and the comment button is hidden, overriding what
        // initUi set.
        if (currentUserId == cancellationId) {
            datePartCanceled.viewCommentTextBtn.visibility = View.GONE
            userName = "You"
        }
        datePartCanceled.tvExpertName.text = getString(R.string.cancelled_title, userName)
    }

    /**
     * Finished: confirmed date block only, no actions. Requires a non-null start time.
     */
    private fun renderFinished() = with(binding) {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"
    }

    /**
     * Incompleted: same layout as finished, but a missing start time is passed to the formatter as
     * an empty string instead of throwing.
     */
    private fun renderIncompleted() = with(binding) {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "", "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "",
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"

    }

    /**
     * Refunded: the same block plus a refund line when the amount is above zero, with null counted
     * as zero. The first dollar sign in the template is literal, so 12.5 gives "The $12.5 was
     * refunded".
     */
    private fun renderRefunded() = with(binding) {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "",
            "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "",
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"

        if ((viewModel.scheduledCall?.refundableAmount?: 0.0) > 0.0) {
            tvCallStartTime.visibility = View.VISIBLE
            val refundedAmount = viewModel.scheduledCall?.refundableAmount?: 0.0
            binding.tvCallStartTime.text =
                "The $${refundedAmount} was refunded"
        }
    }

    /**
     * Used for both transferred and untransferred: confirmed date block with no actions.
     */
    private fun renderTransferred() = with(binding) {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "",
            "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "",
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"
    }

    /**
     * Expired: confirmed date block with no actions.
     */
    private fun renderExpired() = with(binding) {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        val currentDate = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "", "MMM dd, yyyy"
        )
        val currentTime = Utils.transformUTCDateTime(
            viewModel.scheduledCall?.scheduledTimeStart ?: "",
            Utils.getDefaultTimeFormat(requireContext())
        )
        datePartConfirmed.dateTv.text = "$currentDate · ";
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"

    }

    /**
     * Pending: the same confirmed block, with the separator appended to the date string here, plus
     * a short toast each time this status is drawn.
     */
    private fun renderPending() = with(binding) {
        datePartConfirmed.root.visibility = View.VISIBLE
        addToCalendarBtn.visibility = View.GONE
        rescheduleBtn.visibility = View.GONE
        cancelBtn.visibility = View.GONE
        val currentDate =
            Utils.transformUTCDateTime(
                viewModel.scheduledCall?.scheduledTimeStart ?: "",
                "MMM dd, yyyy"
            ) + " · ";
        val currentTime =
            Utils.transformUTCDateTime(
                viewModel.scheduledCall?.scheduledTimeStart ?: "",
                Utils.getDefaultTimeFormat(requireContext())
            )
        val currentDuration = ", ${viewModel.scheduledCall?.scheduledCallDuration} min"
        datePartConfirmed.dateTv.text = currentDate;
        datePartConfirmed.timeTv.text = currentTime;
        datePartConfirmed.tvCallDuration.text = currentDuration
        Toast.makeText(requireContext(), "This case not completed", Toast.LENGTH_SHORT).show()
    }

    /**
     * Chooses which reschedule view to show. The request counts as the user's own when the
     * rescheduler type matches the user's role: an expert user with an expert-type rescheduler, or
     * a non-expert user with any other type, null included.
     */
    private fun renderRescheduleConfirmation() {
        setupDateUi()

        val rescheduledType = viewModel.scheduledCall?.reschedulingDetails?.rescheduledByType

        Timber.tag("CallDetailDebug").d("Reschedule initiated by -> %s", rescheduledType)


        if (isUserExpert()) {
            if (UserType.EXPERT.type.equals(rescheduledType, true)) {
                rescheduledBySelf(isExpert = isUserExpert())
            } else {
                rescheduledByOther(isExpert = isUserExpert())
            }
        } else {
            if (UserType.EXPERT.type.equals(rescheduledType, true)) {
                rescheduledByOther(isExpert = isUserExpert())
            } else {
                rescheduledBySelf(isExpert = isUserExpert())
            }
        }
    }

    /**
     * Fills the current and proposed columns of the reschedule block. Times use the fixed 12-hour
     * pattern hh:mm aa rather than the user's default format, and a missing start time leaves the
     * text null. The proposed duration reuses the current duration.
     */
    fun setupDateUi() = with(binding) {
        // Proposed Date/Time
        val proposedDate =
            viewModel.scheduledCall?.reschedulingDetails?.newRequestedStartTime?.let {
                Utils.transformUTCDateTime(
                    it,
                    "MMM dd, yyyy"
                )
            }
        val proposedTime =
            viewModel.scheduledCall?.reschedulingDetails?.newRequestedStartTime?.let {
                Utils.transformUTCDateTime(
                    it,
                    "hh:mm aa"
                )
            }

        // Current Date/Time
        val currentDate =
            viewModel.scheduledCall?.scheduledTimeStart?.let {
                Utils.transformUTCDateTime(
                    it,
                    "MMM dd, yyyy"
                )
            }
        val currentTime =
            viewModel.scheduledCall?.scheduledTimeStart?.let {
                Utils.transformUTCDateTime(
                    it,
                    "hh:mm aa"
                )
            }
        val currentDuration =
            ", ${viewModel.scheduledCall?.scheduledCallDuration} min"

        datePartAcceptReschedule.tvCurrentCallDay.text = currentDate
        datePartAcceptReschedule.tvCurrentStartTime.text = currentTime
        datePartAcceptReschedule.tvCurrentCallDuration.text = currentDuration

        datePartAcceptReschedule.tvProposedCallDay.text = proposedDate
        datePartAcceptReschedule.tvProposedCallTime.text = proposedTime
        datePartAcceptReschedule.tvProposedCallDuration.text = currentDuration
    }

    /**
     * Request from the other party: shows accept and reject, a countdown, and a title naming the
     * requester, which is the individual for an expert user and the expert otherwise.
     */
    private fun rescheduledByOther(isExpert: Boolean) = with(binding) {
        val scheduledCallItem = viewModel.scheduledCall
        datePartAcceptReschedule.root.visibility = View.VISIBLE
        bottomPartAcceptReschedule.root.visibility = View.VISIBLE

        val timeLeftToAccept = scheduledCallItem?.timeLeftToAcceptReschedulingRequest ?: ""
        val remainTime = "You have $timeLeftToAccept to accept reschedule"
        // Offsets follow the fixed prefix: "You" spans 0 to 3, and the value starts at 9, after
        // "You have ". With "1h" the second range is 9 to 11.
        bottomPartAcceptReschedule.remainTimeTv.spannableListColor(
            remainTime,
            listOf<Triple<Int, Int, Int>>(
                Triple(0, 0 + "You".length, Color.BLACK),
                Triple(9, 9 + timeLeftToAccept.length, Color.BLACK)
            ),
            true
        )

        // The apply block below sets this visibility and listener again from the rescheduling
        // reason, and those later values are the ones that remain.
        datePartAcceptReschedule.viewCommentTextBtn.visibility =
            if (scheduledCallItem?.timeChangeRequestDetails?.reason?.trim()?.isEmpty() == true) {
                View.GONE
            } else {
                View.VISIBLE
            }

        datePartAcceptReschedule.viewCommentTextBtn.setOnClickListener {
            showCancelCommentDialog(
                scheduledCallItem?.timeChangeRequestDetails?.reason ?: ""
            )
        }

        val name = if (isExpert) {
            scheduledCallItem?.individual?.firstName
        } else {
            scheduledCallItem?.expert?.first_name
        }
        datePartAcceptReschedule.rescheduleTitle.text = getString(R.string.asked_reschedule, name)

        datePartAcceptReschedule.viewCommentTextBtn.apply {
            visibility =
                if (scheduledCallItem?.reschedulingDetails?.reschedulingReason.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener {
                showRescheduleCommentDialog(scheduledCallItem?.reschedulingDetails?.reschedulingReason.orEmpty())
            }
        }

        // Accept and reject send the user's role together with "accept" or "decline" to the view
        // model.
        bottomPartAcceptReschedule.btnAccept.setOnClickListener {
            viewModel.responseCallRescheduling(
                getUserInfo()?.role ?: "",
                "accept"
            )
        }

        bottomPartAcceptReschedule.btnReject.setOnClickListener {
            viewModel.responseCallRescheduling(
                getUserInfo()?.role ?: "",
                "decline"
            )
        }
    }

    /**
     * Own request: hides accept, reject and the comment button, and states how long the other
     * party has to respond.
     */
    private fun rescheduledBySelf(isExpert: Boolean) = with(binding) {
        val scheduledCall = viewModel.scheduledCall
        val username = if (isExpert) {
            scheduledCall?.individual?.firstName
        } else {
            scheduledCall?.expert?.first_name
        } ?: ""

        datePartAcceptReschedule.root.visibility = View.VISIBLE
        bottomPartAcceptReschedule.root.visibility = View.VISIBLE

        bottomPartAcceptReschedule.btnAccept.visibility = View.GONE
        bottomPartAcceptReschedule.btnReject.visibility = View.GONE

        val timeLeft = scheduledCall?.timeLeftToAcceptReschedulingRequest ?: ""

        val message = "$username has $timeLeft to respond to your request"

        // The value starts after the name and " has ", which is five characters. For "Ann" and
        // "2h" the ranges are 0 to 3 and 8 to 10.
        bottomPartAcceptReschedule.remainTimeTv.spannableListColor(
            message,
            listOf(
                Triple(0, 0 + username.length, Color.BLACK),
                Triple(
                    5 + username.length,
                    5 + username.length + timeLeft.length,
                    Color.BLACK
                )
            ),
            true
        )

        datePartAcceptReschedule.viewCommentTextBtn.apply {
            visibility = View.GONE
        }

        datePartAcceptReschedule.rescheduleTitle.text = getString(R.string.you_asked_reschedule)
    }

    /**
     * Pending time change: reuses the reschedule block to show the current start and the suggested
     * start, both in the default time format, with the same duration for both. Missing times are
     * passed to the formatter as empty strings.
     */
    private fun renderTimeChangeConfirmation() = with(binding) {
        val call = viewModel.scheduledCall

        datePartConfirmed.root.visibility = View.GONE


        // current time
        val currentDate =
            Utils.transformUTCDateTime(
                call?.scheduledTimeStart ?: "",
                "MMM dd, yyyy"
            )
        val currentTime =
            Utils.transformUTCDateTime(
                call?.scheduledTimeStart ?: "",
                Utils.getDefaultTimeFormat(requireContext())
            )

        val currentDuration =
            ", ${call?.scheduledCallDuration} min"

        // proposed time
        val proposedDate =
            Utils.transformUTCDateTime(
                call?.timeChangeRequestDetails?.newSuggestedStartTime ?: "",
                "MMM dd, yyyy"
            )
        val proposedTime =
            Utils.transformUTCDateTime(
                call?.timeChangeRequestDetails?.newSuggestedStartTime ?: "",
                Utils.getDefaultTimeFormat(requireContext())
            )
        val proposedDuration = currentDuration


        datePartAcceptReschedule.tvCurrentCallDay.text = currentDate
        datePartAcceptReschedule.tvCurrentStartTime.text = currentTime
        datePartAcceptReschedule.tvCurrentCallDuration.text = currentDuration

        datePartAcceptReschedule.tvProposedCallDay.text = proposedDate
        datePartAcceptReschedule.tvProposedCallTime.text = proposedTime
        datePartAcceptReschedule.tvProposedCallDuration.text = proposedDuration
        datePartAcceptReschedule.viewCommentTextBtn.visibility = View.GONE

        datePartAcceptReschedule.root.visibility = View.VISIBLE
        datePartAcceptReschedule.rescheduleTitle.text = getString(R.string.you_asked_reschedule)

        bottomPartAcceptReschedule.root.visibility = View.VISIBLE
        bottomPartAcceptReschedule.btnAccept.visibility = View.GONE
        bottomPartAcceptReschedule.btnReject.visibility = View.GONE
        val timeLeftToAccept = call?.timeLeftToAcceptTimeChangeRequest ?: ""

        // The countdown always names the individual and uses the same offsets as
        // rescheduledBySelf, with the value beginning five characters after the name.
        val username = call?.individual?.firstName ?: ""
        val remainTime = "$username has $timeLeftToAccept to accept reschedule"
        bottomPartAcceptReschedule.remainTimeTv.spannableListColor(
            remainTime,
            listOf<Triple<Int, Int, Int>>(
                Triple(0, 0 + username.length, Color.BLACK),
                Triple(5 + username.length, 5 + username.length + timeLeftToAccept.length, Color.BLACK)
            ),
            true
        )
    }

    /**
     * Resets the status-dependent areas. The renderers rely on this reset and only switch on the
     * parts they need.
     */
    private fun allDynamicUISetGone() {
        binding.datePartConfirmed.root.visibility = View.GONE
        binding.datePartAcceptReschedule.root.visibility = View.GONE
        binding.datePartCanceled.root.visibility = View.GONE
        binding.tvCallStartTime.visibility = View.GONE

        binding.btnJoin.visibility = View.GONE

        binding.bottomPartAcceptSchedule.root.visibility = View.GONE
        binding.bottomPartAcceptReschedule.root.visibility = View.GONE
    }

    /**
     * The view can be destroyed while the fragment lives on. Clearing the field releases the view
     * hierarchy, and binding throws until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val SCHEDULED_CALL = "scheduled_call"

        /**
         * Stores the call as a Parcelable under SCHEDULED_CALL, the key onViewCreated reads back;
         * passing null leaves scheduledCall null.
         */
        fun getScheduledCall(scheduledCall: ScheduledCallsEntity?) =
            ExpertCallDetailFragment().apply {
                arguments = bundleOf(
                    SCHEDULED_CALL to scheduledCall
                )
            }
    }

}
