/*
 * Shows one calendar row for a scheduled call that has a pending time-change request: the call
 * date, the other party, the suggested new time, and accept/reject buttons. While the row is
 * attached to a window, it also keeps a "time left to respond" label refreshed about once a
 * minute. bind fills every view and caches the call and its display status in fields.
 * refreshTimeLeft and the coroutine loop then read those fields. The attach and detach callbacks
 * restart or cancel that loop, so bind must run before any ticking can happen.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ItemSuggestNewTimeCallBinding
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
import timber.log.Timber

/**
 * Registers itself as its own attach-state listener, so a recycled holder stops ticking when
 * scrolled away and resumes when it comes back.
 */
class SuggestNewTimeViewHolder (
    private val binding: ItemSuggestNewTimeCallBinding,
    private val listener: RescheduleListener,
) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {
    /**
     * Holds at most one ticking loop; it is cancelled before a new one starts and whenever the row
     * detaches.
     */
    private var autoUpdateTimeJob: Job? = null
    /**
     * Both cached values stay null until the first bind; onViewAttachedToWindow checks them so
     * that an unbound holder never ticks.
     */
    private var currentCall: ScheduledCallsEntity? = null
    private var currentDisplayStatus: DisplayVideoCallStatus? = null



    init {
        itemView.addOnAttachStateChangeListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun bind(call: ScheduledCallsEntity, isUserExpert: Boolean, user: UserEntity) {
        binding.root.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.ITEM_CLICK)
        }

        val context = binding.root.context

        // Set up date and time text
        binding.callDateTv.text = "${Utils.transformUTCDateTime(call.scheduledTimeStart!!, "MMM dd, yyyy")} · ${Utils.transformUTCDateTime(call.scheduledTimeStart!!, Utils.getDefaultTimeFormat(context))}, ${call.scheduledCallDuration} min"

        // Holds the value of whichever branch runs: the individual's first name (nullable) for an
        // expert, or the expert's first_name otherwise. Only the expert branch further down uses
        // it.
        val firstName = if (isUserExpert) {
            Glide.with(context)
                .load(call.individual?.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)

            binding.partLayout.userNameTv.text = call.individual?.fullName()
            call.individual?.firstName.also {
                binding.partLayout.rateTv.isVisible = false
            }
        } else {
            Glide.with(context)
                .load(call.expert.url_picture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)

            if (call.expert.status == "verified"){
                binding.partLayout.userNameTv.setTrailingIconText(call.expert.fullName(), R.drawable.ic_expert_verified)
            } else {
                binding.partLayout.userNameTv.text = call.expert.fullName()
            }


            call.expert.first_name.also {
                // The rating chip is shown only when the expert has a non-null rating.
                call.expert.rating?.let {
                    binding.partLayout.rateTv.text = it.toString()
                    binding.partLayout.rateTv.isVisible = true
                } ?: kotlin.run {
                    binding.partLayout.rateTv.isVisible = false
                }
            }
        }

        binding.partLayout.apply {
            titleTv.text = call.title
            descriptionTv.text = call.description
        }

        binding.statusTv.text = call.callStatusLabel

        val expertFirstName = call.expert.first_name

        // Stays null when there is no change request or no suggested start time.
        val reschedule = call.timeChangeRequestDetails?.newSuggestedStartTime?.let {
            Utils.transformUTCDateTime(
                it, "MMM dd · hh:mm aa"
            )
        }

        Timber.tag(TAG).d("bind: %s", reschedule)

        // True only when a change request exists and its reason has non-blank text. Otherwise the
        // title without a comment is used. A null reason gives false.
        val hasCommentReschedule =
            !call.timeChangeRequestDetails?.reason.isNullOrBlank()


        // Picks the title with or without a comment. The card visibility set in this block is
        // overwritten further down.
        binding.rescheduleStartTimeTv.text = if (!hasCommentReschedule) {
            binding.rescheduleReasonCardView.isVisible = false
            context.getString(R.string.reschedule_title, expertFirstName, call.scheduledCallDuration, reschedule)
        } else {
            binding.rescheduleReasonCardView.isVisible = true
            binding.rescheduleReasonTv.text = call.timeChangeRequestDetails?.reason
            context.getString(R.string.reschedule_with_comment_title, expertFirstName, call.scheduledCallDuration, reschedule)
        }

        // An expert sees their own request: the title is replaced, the buttons and bell are
        // hidden, and the text is centred. Any other user gets buttons to accept or reject.
        if (isUserExpert) {
            binding.remainTimeToRespondTv.text = context.getString(
                R.string.time_left_to_respond_your_request, firstName, call.timeLeftToAcceptTimeChangeRequest
            )
            binding.rescheduleStartTimeTv.text = context.getString(R.string.you_reschedule_title, reschedule)
            binding.rejectBtn.isVisible = false
            binding.acceptBtn.isVisible = false
            binding.rescheduleReasonCardView.isVisible = false
            binding.notificationIv.isVisible = false
            binding.rescheduleStartTimeTv.gravity = Gravity.CENTER
        } else {
            binding.notificationIv.isVisible = true
            binding.rescheduleReasonCardView.isVisible = hasCommentReschedule
            binding.rejectBtn.isVisible = true
            binding.acceptBtn.isVisible = true
            binding.remainTimeToRespondTv.text = context.getString(
                R.string.time_left_to_respond, call.timeLeftToAcceptTimeChangeRequest
            )
            binding.rescheduleStartTimeTv.gravity = Gravity.START

        }

        binding.rejectBtn.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.SUGGESTED_TIME_REJECT)
            Timber.tag(TAG).d("bind:canceled %s", call.title)
        }

        binding.acceptBtn.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.SUGGESTED_TIME_ACCEPT)
            Timber.tag(TAG).d("bind:rescheduled %s", call.title)
        }

        // This assignment runs last, so the reason card shows for any role whenever the reason is
        // non-blank.
        binding.rescheduleReasonCardView.isVisible = !call.timeChangeRequestDetails?.reason.isNullOrBlank()

        // Cache data for time updates
        currentCall = call
        // Cached so the timer can re-render the description without a rebind.
        currentDisplayStatus = call.getDisplayVideoCallStatus(isUserExpert)
        // Renders immediately, so the label is correct before the first delayed tick.
        refreshTimeLeft()

        runAutoUpdateTime()
    }

    private fun runAutoUpdateTime() {
        // Cancels the previous loop so a rebound holder never runs two loops at once.
        autoUpdateTimeJob?.cancel()
        // Starts only if the view tree has a lifecycle owner; otherwise the job stays null and
        // nothing ticks. The loop also ends when that owner's scope is cancelled.
        autoUpdateTimeJob = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentCall?.timeLeftToAcceptTimeChangeRequestTimestamp
                ?.let { Utils.transformUTCToMillis(it) } ?: 0L
            // Waits until the clock's seconds value matches the deadline's seconds value, so later
            // ticks land on whole minutes before the deadline. For example, deadline second 45 and
            // current second 10 give (60+45-10)%60 = 35, so the wait is 35000 ms. A missing
            // timestamp gives millis 0, which aligns ticks to the minute boundary.
            val delayTimeToStart = ((60 + calendar.get(Calendar.SECOND) - Calendar.getInstance()
                .get(Calendar.SECOND)) % 60) * 1000L
            delay(delayTimeToStart)
            while (isActive) {
                // View updates must run on the main thread; the loop itself runs on Default.
                withContext(Dispatchers.Main) {
                    refreshTimeLeft()
                }
                // Refresh every minute
                delay(60_000)
            }
        }
    }

    /**
     * Does nothing if the holder has not been bound. It also skips the update when the status has
     * no HTML description.
     */
    fun refreshTimeLeft() {
        val timestamp = currentCall?.timeLeftToAcceptTimeChangeRequestTimestamp
        val status = currentDisplayStatus ?: return

        status.descriptionHtml?.let { descriptionHtml ->
            binding.remainTimeToRespondTv.htmlText(
                String.format(descriptionHtml, Utils.getShortenTimeLeftUntilDate(timestamp))
            )
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Restarts ticking only when a bind has already cached data.
        if (currentCall != null && currentDisplayStatus != null) {
            refreshTimeLeft()
            runAutoUpdateTime()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // stop ticking when item leaves screen
        autoUpdateTimeJob?.cancel()
        // Clearing the field lets the next attach or bind start fresh.
        autoUpdateTimeJob = null
    }

    companion object {
        /**
         * Fully qualified class name, used as the Timber log tag.
         */
        val TAG: String = SuggestNewTimeViewHolder::class.java.name
    }
}
