/*
 * Shows scheduled calls in a RecyclerView list fed through ListAdapter, whose item differences are
 * computed by ScheduleDiffUtil. For each position, getItemViewType turns the call's status into
 * one of the integer codes in the companion object. onCreateViewHolder then inflates the matching
 * layout and holder for that code, and onBindViewHolder binds the item according to the holder's
 * class. Every holder gets the same RescheduleListener, and the user data and expert flag given at
 * construction are passed on at each bind.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.databinding.ItemCanceledCallBinding
import com.lanlenor.valuetainment.databinding.ItemJoinCallBinding
import com.lanlenor.valuetainment.databinding.ItemNewCallBinding
import com.lanlenor.valuetainment.databinding.ItemPendingCallBinding
import com.lanlenor.valuetainment.databinding.ItemRejectedCallBinding
import com.lanlenor.valuetainment.databinding.ItemRescheduleCallAcceptBinding
import com.lanlenor.valuetainment.databinding.ItemSuggestNewTimeCallBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders.CanceledCallViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders.JoinCallViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders.NewCallViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders.PendingCallViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders.RejectedCallViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders.RescheduleCallViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.viewHolders.SuggestNewTimeViewHolder
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.toVideoCallStatus

/**
 * Adapter used to show the calls for the home fragment
 */
class HomeCallsAdapter(
    private val userInfo: UserEntity,
    private val isUserExpert: Boolean,
    private val listener: RescheduleListener
) : ListAdapter<ScheduledCallsEntity, RecyclerView.ViewHolder>(ScheduleDiffUtil()) {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. They only
     * need to be distinct, and several codes share one holder class.
     */
    companion object {
        const val JOIN = 1
        const val PENDING = 2
        const val REJECTED = 3
        const val NEW = 4
        const val CANCELED = 5
        const val REFUNDED = 6
        const val EXPIRED = 7
        const val RESCHEDULE_CALL = 8
        const val INCOMPLETED = 9
        const val TRANSFERED = 10
        const val SCHEDULED = 11
        const val FINISHED = 12
        const val TIME_CHANGE_CONFIRMATION = 13
        const val DECLINED = 14

    }

    /**
     * Codes grouped in one branch share a holder class and layout, but RecyclerView still keeps
     * their views in separate recycling pools by code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            JOIN -> {
                JoinCallViewHolder(
                    ItemJoinCallBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
                )
            }
            // A scheduled call that is not yet close to its start arrives here as SCHEDULED and is
            // shown with the pending-call layout.
            PENDING, SCHEDULED -> {
                PendingCallViewHolder(
                    ItemPendingCallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
            // Closed-out codes use the rejected-call layout. This includes REFUNDED, which
            // getItemViewType also uses as its fallback for statuses it does not map.
            REJECTED, DECLINED, REFUNDED, EXPIRED, TRANSFERED, INCOMPLETED, FINISHED -> {
                RejectedCallViewHolder(
                    ItemRejectedCallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
            NEW -> {
                NewCallViewHolder(
                    ItemNewCallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), listener
                )
            }
            CANCELED -> {
                CanceledCallViewHolder(
                    ItemCanceledCallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
            RESCHEDULE_CALL -> {
                RescheduleCallViewHolder(
                    ItemRescheduleCallAcceptBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
            TIME_CHANGE_CONFIRMATION -> {
                SuggestNewTimeViewHolder(
                    ItemSuggestNewTimeCallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
            else -> {
                // Any code not matched by the branches above falls back to the reschedule layout.
                RescheduleCallViewHolder(
                    ItemRescheduleCallAcceptBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
        }
    }

    /**
     * The holder's class decides which bind overload runs. The canceled, reschedule and
     * suggest-new-time holders also receive userInfo, while the others get only the expert flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // When the item is null, no bind happens, so a recycled holder keeps showing whatever it
        // was last bound to.
        if (item != null) {
            when (holder) {
                is JoinCallViewHolder -> {
                    holder.bind(item, isUserExpert)
                }
                is PendingCallViewHolder -> {
                    holder.bind(item, isUserExpert)
                }
                is RejectedCallViewHolder -> {
                    holder.bind(item, isUserExpert)
                }
                is CanceledCallViewHolder -> {
                    holder.bind(item, isUserExpert, userInfo)
                }
                is NewCallViewHolder -> {
                    holder.bind(item, isUserExpert)
                }
                is RescheduleCallViewHolder -> {
                    holder.bind(item, isUserExpert, userInfo)
                }
                is SuggestNewTimeViewHolder -> {
                    holder.bind(item, isUserExpert, userInfo)
                }
            }
        }
    }

    /**
     * Maps the status string of the item at this position to a view-type code through
     * toVideoCallStatus. SCHEDULED is the only status whose code also depends on the current time.
     */
    override fun getItemViewType(position: Int): Int {
        // A null item or a null callStatus, or a null result from toVideoCallStatus, skips the
        // mapping and falls through to REFUNDED.
        return getItem(position)?.callStatus?.toVideoCallStatus()
            ?.let {

                when (it) {
                    VideoCallStatus.ONGOING -> JOIN
                    VideoCallStatus.PENDING -> PENDING
                    VideoCallStatus.DECLINED -> DECLINED
                    VideoCallStatus.REQUIRES_CONFIRMATION -> NEW
                    VideoCallStatus.CANCELLED -> CANCELED
                    VideoCallStatus.EXPIRED -> EXPIRED
                    VideoCallStatus.INCOMPLETED -> INCOMPLETED
                    VideoCallStatus.TRANSFERRED -> TRANSFERED
                    VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION -> RESCHEDULE_CALL
                    VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION -> TIME_CHANGE_CONFIRMATION
                    // A scheduled call switches to the join layout once the clock is within 105000
                    // ms of its start, and it stays there after the start has passed.
                    VideoCallStatus.SCHEDULED -> {
                        val start = getItem(position)?.scheduledTimeStart
                        val millis = Utils.transformUTCToMillis(start)
                        // Example: a start that converts to 1,000,000 ms gives 895,000, so from a
                        // clock time of 895,001 ms onward the item is typed JOIN. 105000 ms is 1
                        // minute 45 seconds.
                        val minuteEarly = millis?.minus(105000)

                        // If the start time is missing or cannot be converted, minuteEarly is null
                        // and the call stays SCHEDULED. The time check runs only when RecyclerView
                        // asks for the type again, such as on a rebind or a new list, so a row
                        // does not turn into JOIN just because time passes.
                        if (minuteEarly != null && minuteEarly < System.currentTimeMillis()) JOIN else SCHEDULED

                    }
                    else -> {
                        // Any other VideoCallStatus value is typed REFUNDED, which shows it with
                        // the rejected-call layout.
                        REFUNDED
                    }
                }
            } ?: REFUNDED
    }
}
