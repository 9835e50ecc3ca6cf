/*
 * Renders one calendar row for a call that has a pending reschedule request, and keeps its
 * response deadline text up to date. bind fills in the date, the other party's profile and the
 * reschedule texts. It uses the logged user's id to decide whether accept and reject buttons
 * appear, then stores the call and its display status in fields that the refresh code reads.
 * refreshTimeLeft rewrites the deadline line from those fields, and runAutoUpdateTime repeats that
 * once a minute in a coroutine. Attach and detach callbacks restart and cancel that loop, so bind
 * must set the fields before the loop can show anything.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders

import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ItemRescheduleCallAcceptBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.RescheduleListener
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallActionType
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.DisplayVideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.getDisplayVideoCallStatus

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every click reaches the listener as the bound call plus a CallActionType. The holder also
 * watches its own attach state so the minute loop runs only while the row is in the window.
 */
class RescheduleCallViewHolder(
    private val binding: ItemRescheduleCallAcceptBinding,
    private val listener: RescheduleListener
) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {

    companion object {
        val TAG: String = RescheduleCallViewHolder::class.java.name
    }

    // Job that executes the countdown to update the time left
    private var autoUpdateTimeJob: Job? = null

    // Current [ScheduledCallsEntity] that binds this ViewHolder
    // To be used to dynamically update the time left
    private var currentCall: ScheduledCallsEntity? = null

    // Current [DisplayVideoCallStatus] for the current call
    // To be used to dynamically update the time left
    private var currentDisplayStatus: DisplayVideoCallStatus? = null

    init {
        // Registered once per holder, so it covers every call later bound to this reused row.
        itemView.addOnAttachStateChangeListener(this)
    }

    fun bind(
        call: ScheduledCallsEntity,
        isUserExpert: Boolean,
        user: UserEntity
    ) {
        // A click on the whole row reports ITEM_CLICK. The buttons further down report their own
        // action types.
        binding.root.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.ITEM_CLICK)
        }

        val context = binding.root.context
        val userName: String?

        //UserTitle
        //----------
        val s1 = Utils.transformUTCDateTime(call.scheduledTimeStart!!, "MMM dd, yyyy")
        val s2 = Utils.transformUTCDateTime(
            call.scheduledTimeStart!!,
            Utils.getDefaultTimeFormat(context)
        )
        val duration = "${call.scheduledCallDuration} min"
        val dateTimeTitle = "$s1 · $s2, $duration"

        binding.callDateTv.text = dateTimeTitle

        //User info
        //-----------
        if (isUserExpert) {
            userName = call.individual?.firstName
            Glide.with(context)
                .load(call.individual?.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)
            binding.partLayout.userNameTv.text = call.individual?.fullName()
            binding.partLayout.rateTv.visibility = View.GONE
        } else {
            // userName is used only in the text shown when the logged user made the request.
            userName = call.expert.first_name
            Glide.with(context)
                .load(call.expert.url_picture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)

            if (call.expert.status == "verified") {
                binding.partLayout.userNameTv.setTrailingIconText(
                    call.expert.fullName(),
                    R.drawable.ic_expert_verified
                )
            } else {
                binding.partLayout.userNameTv.text = call.expert.fullName()
            }
            // Holders are reused, so each branch sets the rating's visibility explicitly.
            // Otherwise a previous row's rating could remain visible.
            call.expert.rating?.let {
                binding.partLayout.rateTv.text = it.toString()
                binding.partLayout.rateTv.visibility = View.VISIBLE
            } ?: run {
                binding.partLayout.rateTv.visibility = View.GONE
            }
        }
        binding.partLayout.titleTv.text = call.title
        binding.partLayout.descriptionTv.text = call.description

        //User action part
        //----------------
        binding.statusTv.text = call.callStatusLabel

        // The comparison is case-insensitive and null-safe. A missing rescheduledByType falls to
        // the else branch, so the individual's first name is used.
        val isRescheduledByExpert = UserType.EXPERT.type.equals(
            call.reschedulingDetails?.rescheduledByType,
            ignoreCase = true
        )

        val rescheduleByUserName = when {
            isRescheduledByExpert -> call.expert.first_name
            else -> call.individual?.firstName
        }

        // This is null when there is no new requested start time, and that null is then passed as
        // a format argument.
        val newRequestedStartTimeFormatted = call.reschedulingDetails?.newRequestedStartTime?.let {
            Utils.transformUTCDateTime(
                it,
                "MMM dd · hh:mm aa z"
            )
        }
        val rescheduleComment = call.reschedulingDetails?.reschedulingReason?.trim()

        // A reason that is null, empty or whitespace only picks the shorter title and hides the
        // reason card.
        if (rescheduleComment.isNullOrBlank()) {
            //No reschedule comment
            binding.rescheduleStartTimeTv.text = context.getString(
                R.string.reschedule_title,
                rescheduleByUserName,
                call.scheduledCallDuration,
                newRequestedStartTimeFormatted
            )

            binding.rescheduleReasonCardView.visibility = View.GONE
        } else {
            //With reschedule comment
            binding.rescheduleStartTimeTv.text = context.getString(
                R.string.reschedule_with_comment_title,
                rescheduleByUserName,
                call.scheduledCallDuration,
                newRequestedStartTimeFormatted
            )

            binding.rescheduleReasonCardView.visibility = View.VISIBLE
            binding.rescheduleReasonTv.text = call.reschedulingDetails?.reschedulingReason
        }

        // The logged user's id is taken from the role that matches isUserExpert and compared with
        // the id of whoever requested the change.
        val myValueId =
            if (isUserExpert) {
                user.expert?.id
            } else {
                user.individual?.id
            }
        // When the logged user made the request, the title set above is replaced and both buttons
        // are hidden, so there is nothing to answer.
        if (myValueId == call.reschedulingDetails?.rescheduledById) {
            //Logged user rescheduled the call
            //Show information
            binding.remainTimeToRespondTv.text =
                context.getString(
                    R.string.time_left_to_respond_your_request,
                    userName,
                    call.timeLeftToAcceptReschedulingRequest
                )

            binding.rescheduleStartTimeTv.text = context.getString(
                R.string.you_reschedule_title,
                newRequestedStartTimeFormatted
            )

            binding.rejectBtn.visibility = View.GONE
            binding.acceptBtn.visibility = View.GONE
            binding.rescheduleReasonTv.visibility = View.GONE
            binding.notificationIv.visibility = View.GONE

            binding.rescheduleStartTimeTv.gravity = Gravity.CENTER
        } else {
            //Other user rescheduled
            //Prompt to act (accept or reject)
            binding.remainTimeToRespondTv.text =
                context.getString(
                    R.string.time_left_to_respond,
                    call.timeLeftToAcceptReschedulingRequest
                )

            // Each visibility and the gravity are reset explicitly because this holder may last
            // have shown the other branch.
            binding.rejectBtn.visibility = View.VISIBLE
            binding.acceptBtn.visibility = View.VISIBLE
            binding.rescheduleStartTimeTv.gravity = Gravity.START
            binding.rescheduleReasonTv.visibility = View.VISIBLE
            binding.notificationIv.visibility = View.VISIBLE

        }

        // The listeners are reassigned on every bind, so clicks always report the call currently
        // bound.
        binding.rejectBtn.setOnClickListener {
            listener.actionBtnClicked(
                call,
                CallActionType.RESCHEDULE_REJECT
            )
            Log.d(TAG, "bind:canceled ${call.title}")
        }
        binding.acceptBtn.setOnClickListener {
            listener.actionBtnClicked(
                call,
                CallActionType.RESCHEDULE_ACCEPT
            )
            Log.d(TAG, "bind:rescheduled ${call.title}")
        }

        if (call.reschedulingDetails?.reschedulingReason?.trim()?.isEmpty() == true) {
            binding.rescheduleReasonCardView.visibility = View.GONE
        }

        // Start auto update time left
        currentCall = call
        currentDisplayStatus = call.getDisplayVideoCallStatus(isUserExpert)
        // The fields are set first because refreshTimeLeft and the loop read only them. The
        // refresh replaces the static time-left text when both the timestamp and descriptionHtml
        // exist.
        refreshTimeLeft()
        runAutoUpdateTime()
    }

    /**
     * Runs a loop that refreshes the time left to respond to the reschedule request every 1 minute
     */
    private fun runAutoUpdateTime() {
        // Cancelling first keeps at most one loop per holder when bind or an attach runs again.
        autoUpdateTimeJob?.cancel()
        // If no lifecycle owner is found, the job stays null and no automatic updates happen. The
        // waiting runs on Default, while view changes switch to Main.
        autoUpdateTimeJob = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
            Dispatchers.Default
        ) {
            // Wait a little to refresh until the new minute (i.e. 1:19) initiates to avoid
            // executing the iterative refresh in the middle of a minute (i.e. 1:19:23)
            val calendarToWaitUntil = Calendar.getInstance().apply {
                // A null timestamp gives epoch time 0, whose second field is 0, so the loop then
                // aligns to the start of a minute.
                timeInMillis = currentCall?.timeLeftToAcceptReschedulingRequestTimestamp?.let {
                    Utils.transformUTCToMillis(it)
                } ?: 0
            }
            // The value is 60000 plus the deadline's second minus the current second. For example,
            // with the deadline at second 23 and now at second 40, it is 60000 + 23 − 40 = 59983.
            val millisecondsToWait =
                (DateUtils.SECOND_IN_MILLIS * 60) + calendarToWaitUntil.get(Calendar.SECOND) - Calendar.getInstance()
                    .get(Calendar.SECOND)

            // Convert seconds remaining to milliseconds
            millisecondsToWait.rem(60).times(DateUtils.SECOND_IN_MILLIS)
                .let { delay(it) }

            // After cancel, isActive ends the loop, and the pending delay is also cancelled.
            while (isActive) {
                withContext(Dispatchers.Main) {
                    refreshTimeLeft()
                }
                // 60 (seconds) times 1000 (milliseconds)
                delay(DateUtils.SECOND_IN_MILLIS * 60)
            }
        }
    }

    /**
     * Refreshes the time left to respond to the reschedule request
     */
    private fun refreshTimeLeft() {
        // If the call, the timestamp or descriptionHtml is missing, the text is left as bind set
        // it. descriptionHtml acts as a format string, filled with the shortened time left and
        // rendered as HTML.
        currentCall?.let { call ->
            call.timeLeftToAcceptReschedulingRequestTimestamp?.let { timeUntil ->
                currentDisplayStatus?.descriptionHtml?.let {
                    binding.remainTimeToRespondTv.htmlText(
                        String.format(
                            it,
                            Utils.getShortenTimeLeftUntilDate(timeUntil)
                        )
                    )
                }
            }
        }
    }

    /**
     * The loop restarts only when a call was bound and its status was resolved. Before the first
     * bind, attaching does nothing.
     */
    override fun onViewAttachedToWindow(view: View) {
        currentCall?.let {
            if (currentDisplayStatus != null) {
                refreshTimeLeft()
                runAutoUpdateTime()
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Clearing the reference means a later bind or attach starts a fresh job instead of
        // reusing the cancelled one.
        autoUpdateTimeJob?.cancel()
        autoUpdateTimeJob = null
    }
}
