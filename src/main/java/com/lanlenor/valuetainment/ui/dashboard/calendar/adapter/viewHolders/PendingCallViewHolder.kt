/*
 * Renders one pending scheduled call in a RecyclerView row and keeps its countdown text current
 * while the row is on screen. bind fills the row from a ScheduledCallsEntity and routes each click
 * to the RescheduleListener with a CallActionType. It then stores the call and its display status
 * and starts a ticker coroutine. The ticker runs in the view tree's lifecycle scope, waits to line
 * up with the start time's second, then refreshes the countdown on the main thread once a minute.
 * Attach and detach callbacks stop the ticker while the row is off screen and restart it, from the
 * stored call, when the row returns.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders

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
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName
import com.lanlenor.valuetainment.databinding.ItemPendingCallBinding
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

class PendingCallViewHolder(
    private val binding: ItemPendingCallBinding,
    private val listener: RescheduleListener,
) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {

    companion object {
        val TAG: String = PendingCallViewHolder::class.java.name
    }

    /**
     * At most one ticker per holder: each start cancels the previous job, and detaching cancels
     * and clears it.
     */
    private var autoUpdateTimeJob: Job? = null
    /**
     * Set only at the end of bind, so the ticker and the attach callback read the latest bound
     * call; while null, attaching starts nothing.
     */
    private var currentCall: ScheduledCallsEntity? = null
    private var currentDisplayStatus: DisplayVideoCallStatus? = null

    init {
        itemView.addOnAttachStateChangeListener(this)
    }

    fun bind(call: ScheduledCallsEntity, isUserExpert: Boolean) {
        binding.root.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.ITEM_CLICK)
        }
        val context = binding.root.context
        // scheduledTimeStart is asserted non-null here, so binding a call without a start time
        // throws.
        binding.callDateTv.text = Utils.transformUTCDateTime(call.scheduledTimeStart!!, "MMM dd, yyyy") +
            " · " + Utils.transformUTCDateTime(call.scheduledTimeStart!!, Utils.getDefaultTimeFormat(context)) +
            ", " + call.scheduledCallDuration + " min"
        binding.statusTv.text = call.callStatusLabel
        // Experts see the individual's photo and name with the rating hidden; others see the
        // expert, with a trailing badge only when the status is "verified".
        if (isUserExpert) {
            Glide.with(context)
                .load(call.individual?.urlPicture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)
            binding.partLayout.userNameTv.text = call.individual?.fullName()
            binding.partLayout.rateTv.visibility = View.GONE
        } else {
            Glide.with(context)
                .load(call.expert.url_picture)
                .error(R.drawable.img_user_placeholder)
                .into(binding.partLayout.userImageView)
            if (call.expert.status == "verified") {
                binding.partLayout.userNameTv
                    .setTrailingIconText(call.expert.fullName(), R.drawable.ic_expert_verified)
            } else {
                binding.partLayout.userNameTv.text = call.expert.fullName()
            }
        }

        binding.partLayout.titleTv.text = call.title
        binding.partLayout.descriptionTv.text = call.description
        val displayStatus = call.getDisplayVideoCallStatus(isUserExpert)
        // With an HTML template, its format placeholder receives the time left until start.
        // Otherwise plain text from call_start_in_min with timeLeftInStart is shown, and the
        // ticker never changes it, since refreshTimeLeft only handles the template.
        displayStatus?.descriptionHtml?.let {
            binding.callStartTimeTv.htmlText(
                String.format(
                    it,
                    Utils.getTimeLeftUntilDate(call.scheduledTimeStart)
                )
            )
        } ?: run {
            binding.callStartTimeTv.text = context.getString(R.string.call_start_in_min, call.timeLeftInStart)
        }
        binding.addToCalendarBtn.visibility = if (call.callStatus == "scheduled") View.VISIBLE else View.GONE
        binding.addToCalendarBtn.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.ADD_TO_CALENDAR)
        }
        binding.rescheduleBtn.visibility = if (call.reschedulable) View.VISIBLE else View.GONE
        binding.rescheduleBtn.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.RESCHEDULE)
        }
        binding.cancelBtn.visibility = if (call.cancellable) View.VISIBLE else View.GONE
        binding.cancelBtn.setOnClickListener {
            listener.actionBtnClicked(call, CallActionType.CANCEL)
        }
        // The container is hidden only when all three buttons are GONE, so this must come after
        // the three visibility assignments above.
        binding.actionButtonsContainer.visibility =
            if (binding.addToCalendarBtn.isVisible || binding.rescheduleBtn.isVisible || binding.cancelBtn.isVisible)
                View.VISIBLE
            else
                View.GONE
        currentCall = call
        currentDisplayStatus = displayStatus
        // Started after the fields are set, because the coroutine reads currentCall and
        // currentDisplayStatus rather than the bind arguments.
        runAutoUpdateTime()
    }

    private fun runAutoUpdateTime() {
        autoUpdateTimeJob?.cancel()
        // If no lifecycle owner is found, the job stays null and nothing ticks until
        // onViewAttachedToWindow tries again.
        autoUpdateTimeJob = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope
            ?.launch(Dispatchers.Default) {
                // A missing start time falls back to millis 0. Example wait: start second 15 and
                // current second 40 give (60 + 15 - 40) % 60 = 35, so 35 s; equal seconds give no
                // wait.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = currentCall?.scheduledTimeStart?.let { Utils.transformUTCToMillis(it) } ?: 0L
                }
                // Wait until the next minute boundary relative to the scheduled start second
                delay(
                    (60 + calendar.get(Calendar.SECOND) - Calendar.getInstance().get(Calendar.SECOND))
                        .rem(60)
                        .times(1000L)
                )
                while (isActive) {
                    // The loop runs on Default, so view updates switch to Main; cancelling the job
                    // ends the loop at its next delay.
                    withContext(Dispatchers.Main) { refreshTimeLeft() }
                    delay(60_000L)
                }
            }
    }

    private fun refreshTimeLeft() {
        // Nothing to refresh before the first bind.
        if (currentCall == null || currentDisplayStatus == null) return
        currentDisplayStatus?.descriptionHtml?.let {
            binding.callStartTimeTv.htmlText(
                String.format(
                    it,
                    Utils.getTimeLeftUntilDate(currentCall!!.scheduledTimeStart)
                )
            )
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Rows that were never bound have no call to tick for.
        if (currentCall == null || currentDisplayStatus == null) return
        // Restart the auto update that was cancelled when the view was detached
        refreshTimeLeft()
        runAutoUpdateTime()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stops a detached row from updating its views once a minute while off screen.
        autoUpdateTimeJob?.cancel()
        autoUpdateTimeJob = null
    }
}
