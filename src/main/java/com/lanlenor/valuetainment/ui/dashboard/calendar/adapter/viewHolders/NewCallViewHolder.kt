/*
 * Shows one pending call request as a list row and keeps its "time left to accept" text current.
 * `bind` fills the labels and picks the button set for the expert or the other party. Each button
 * sends the call and an action type to the listener. It then stores the call and its display
 * status, which `refreshTimeLeft` and the attach callback read. A coroutine in the view's
 * lifecycle scope first waits until the seconds line up with the deadline's seconds, then redraws
 * every minute on the main thread. Attach and detach events start and stop that loop, so only rows
 * on screen tick.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.htmlText
import com.lanlenor.valuetainment.base.extensions.setTrailingIconText
import com.lanlenor.valuetainment.base.extensions.spannableColor
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ItemNewCallBinding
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
 * Registers itself as the attach listener of its own item view, so recycling events reach the same
 * holder that owns the ticker.
 */
class NewCallViewHolder(
    private val binding: ItemNewCallBinding,
    val listener: RescheduleListener
) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {
    companion object {
        val TAG: String = NewCallViewHolder::class.java.name
    }


    /**
     * Both are null until the first `bind`, and the attach callback relies on that to skip unbound
     * rows.
     */
    private var currentCall: ScheduledCallsEntity? = null
    private var currentDisplayStatus: DisplayVideoCallStatus? = null

    /**
     * Holds the single ticker for this row; it is cancelled before each relaunch, so a rebound row
     * never runs two loops.
     */
    private var autoUpdateTimeJob: Job? = null

    init {
        itemView.addOnAttachStateChangeListener(this)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun bind(call: ScheduledCallsEntity, isUserExpert: Boolean) {
        val context = binding.root.context

        // `scheduledTimeStart` must be non-null; the `!!` throws otherwise.
        val startDate = call.scheduledTimeStart!!.let {
            Utils.transformUTCDateTime(it, "MMM dd, yyyy")
        }
        val startTime = call.scheduledTimeStart!!.let {
            Utils.transformUTCDateTime(it, Utils.getDefaultTimeFormat(context))
        }
        val duration: String? = call.scheduledCallDuration

        // Gives "<date> · <time>, <duration> min"; a null duration prints as "null".
        val durationString: String = "$startDate · $startTime, $duration min"

        binding.root.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.ITEM_CLICK)
        }

        binding.callStartTimeTv.text = durationString
        binding.statusTv.text = context.getString(R.string.pending)

        binding.individualGroup.titleTv.text = call.title
        binding.individualGroup.descriptionTv.text = call.description

        if (isUserExpert) {
            // Range 0 to 3 styles the word "You".
            val timeLeftFullText = "You have ${call.timeLeftToAccept} to accept call request"
            binding.remainTimeTv.spannableColor(
                timeLeftFullText,
                0,
                3,
                isBold = true,
                relativeSize = 1.2f
            )
        } else {
            val expertFirstName = call.expert.first_name
            val timeLeftFullText =
                "$expertFirstName has ${call.timeLeftToAccept} to accept your call request"

            // The styled range is exactly the expert's first name, from 0 to its length.
            binding.remainTimeTv.spannableColor(
                timeLeftFullText,
                0,
                expertFirstName.length,
                isBold = true,
                relativeSize = 1.2f
            )
        }

        // Each branch sets all four button visibilities because a recycled row keeps whatever a
        // previous bind left.
        if (isUserExpert) {
            binding.cancelBtn.visibility = GONE
            binding.rejectBtn.visibility = View.VISIBLE
            binding.acceptBtn.visibility = View.VISIBLE
            binding.suggestDifferentTimeBtn.visibility =
                if (call.timeChangeAllowed) View.VISIBLE else GONE

            binding.individualGroup.userNameTv.text = call.individual?.fullName()

            Glide.with(context)
                .load(call.individual?.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.individualGroup.userImageView)

            binding.rejectBtn.setOnClickListener {
                listener.actionBtnClicked(call, CallActionType.INITIAL_REJECT)
            }

            binding.acceptBtn.setOnClickListener {
                listener.actionBtnClicked(call, CallActionType.INITIAL_ACCEPT)
            }

            binding.suggestDifferentTimeBtn.setOnClickListener {
                listener.actionBtnClicked(call, CallActionType.SUGGEST_DIFFERENT_TIME)
            }
        } else {
            binding.cancelBtn.visibility = View.VISIBLE
            binding.cancelBtn.setOnClickListener {
                listener.actionBtnClicked(call, CallActionType.CANCEL)
            }

            binding.rejectBtn.visibility = GONE
            binding.acceptBtn.visibility = GONE
            binding.suggestDifferentTimeBtn.visibility = GONE

            binding.individualGroup.userNameTv.text = call.expert.fullName()
            // Only the exact string "verified" gets the trailing badge icon.
            if (call.expert.status == "verified") {
                binding.individualGroup.userNameTv.setTrailingIconText(
                    call.expert.fullName(),
                    R.drawable.ic_expert_verified
                )
            } else {
                binding.individualGroup.userNameTv.text = call.expert.fullName()
            }

            Glide.with(context)
                .load(call.expert.url_picture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.individualGroup.userImageView)
        }

        // setting ongoing time left
        currentCall = call
        // If this status has `descriptionHtml`, `refreshTimeLeft` overwrites the remain-time text
        // set above; otherwise that text stays.
        currentDisplayStatus = call.getDisplayVideoCallStatus(isUserExpert)
        refreshTimeLeft()
        runAutoUpdateTime()
    }

    private fun runAutoUpdateTime() {
        autoUpdateTimeJob?.cancel()
        // With no lifecycle owner, for example before the view is attached, no job is started;
        // `onViewAttachedToWindow` starts it later.
        val owner = this.binding.root.findViewTreeLifecycleOwner()
        autoUpdateTimeJob = owner?.lifecycleScope?.launch(Dispatchers.Default) {
            // calculating ms until the next minute boundary of the accept deadline
            val updateDateCal = Calendar.getInstance()
            // A missing deadline falls back to epoch millis 0, whose seconds field is 0.
            updateDateCal.timeInMillis = currentCall?.timeLeftToAcceptTimestamp?.let {
                Utils.transformUTCToMillis(it)
            } ?: 0L

            // Evaluates as ((deadlineSec + 60 - nowSec) % 60) * 1000. For example, deadline second
            // 20 and current second 45 give (20+60-45)%60 = 35, so 35,000 ms; equal seconds give
            // no wait.
            val updateMillis =
                (updateDateCal.get(Calendar.SECOND) + 60 - Calendar.getInstance()
                    .get(Calendar.SECOND)) % 60 * 1000L

            delay(updateMillis)
            while (isActive) {
                // The loop runs on Default, but view text must be changed on the main thread.
                withContext(Dispatchers.Main) {
                    refreshTimeLeft()
                }

                delay(60_000L)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshTimeLeft() {
        val displayStatus = currentDisplayStatus
        val timeBoundry = currentCall?.timeLeftToAcceptTimestamp
        // `descriptionHtml` is used as the format pattern, and the shortened time left fills its
        // placeholder. A status without it leaves the text unchanged.
        if (displayStatus?.descriptionHtml != null) {
            binding.remainTimeTv.htmlText(
                String.format(
                    displayStatus.descriptionHtml!!,
                    Utils.getShortenTimeLeftUntilDate(timeBoundry)
                )
            )
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        val call = currentCall
        val displayStatus = currentDisplayStatus

        // Requires a prior `bind`, so a holder that was never bound stays idle on attach.
        if (call != null && displayStatus != null) {
            refreshTimeLeft()
            runAutoUpdateTime()
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Stops updates to an off-screen row. Clearing the field lets the next attach launch a
        // fresh loop.
        autoUpdateTimeJob?.cancel()
        autoUpdateTimeJob = null
    }

}
