/*
 * Shows a paged list of scheduled calls, with a different row layout for each call status.
 * getItemViewType turns an item's callStatus into one of the companion view-type ids.
 * onCreateViewHolder inflates the layout and holder for that id. onBindViewHolder then hands the
 * item to the holder, chosen by the holder's class. The expert flag, user info and listener given
 * to the constructor are shared by every row.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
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
 * The listener is given to each holder when it is created, while userInfo and isUserExpert are
 * passed in on every bind; ScheduleDiffUtil compares old and new items when fresh paging data is
 * submitted.
 */
class RescheduleCallAdapter(
    private val userInfo: UserEntity,
    private val isUserExpert: Boolean,
    private val listener: RescheduleListener,
) : PagingDataAdapter<ScheduledCallsEntity, RecyclerView.ViewHolder>(ScheduleDiffUtil()) {

    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder switches on; several share
     * a layout, e.g. REJECTED, REFUNDED and EXPIRED all yield a RejectedCallViewHolder.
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
     * Every branch inflates with attachToParent set to false, because RecyclerView attaches the
     * row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            JOIN -> {
                val binding = ItemJoinCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                JoinCallViewHolder(binding, listener)
            }
            // A scheduled call that is not yet joinable reuses the pending layout and holder.
            PENDING, SCHEDULED -> {
                val binding = ItemPendingCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PendingCallViewHolder(binding, listener)
            }
            REJECTED, REFUNDED, EXPIRED, TRANSFERED, INCOMPLETED, FINISHED -> {
                val binding = ItemRejectedCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RejectedCallViewHolder(binding, listener)
            }
            NEW -> {
                val binding = ItemNewCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewCallViewHolder(binding, listener)
            }
            CANCELED -> {
                val binding = ItemCanceledCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CanceledCallViewHolder(binding, listener)
            }
            RESCHEDULE_CALL -> {
                val binding = ItemRescheduleCallAcceptBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RescheduleCallViewHolder(binding, listener)
            }
            TIME_CHANGE_CONFIRMATION -> {
                val binding = ItemSuggestNewTimeCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SuggestNewTimeViewHolder(binding, listener)
            }
            // Declined calls get the same layout and holder as rejected ones.
            DECLINED -> {
                val binding = ItemRejectedCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RejectedCallViewHolder(binding, listener)
            }
            else -> {
                // Any id not matched above falls back to the reschedule layout.
                val binding = ItemRescheduleCallAcceptBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RescheduleCallViewHolder(binding, listener)
            }
        }
    }

    /**
     * getItem returns null for paging placeholders, and such rows are left unbound. Canceled,
     * reschedule and suggest-time holders also receive userInfo; the others get only the expert
     * flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (holder) {
            is JoinCallViewHolder -> holder.bind(item, isUserExpert)
            is PendingCallViewHolder -> holder.bind(item, isUserExpert)
            is RejectedCallViewHolder -> holder.bind(item, isUserExpert)
            is CanceledCallViewHolder -> holder.bind(item, isUserExpert, userInfo)
            is NewCallViewHolder -> holder.bind(item, isUserExpert)
            is RescheduleCallViewHolder -> holder.bind(item, isUserExpert, userInfo)
            is SuggestNewTimeViewHolder -> holder.bind(item, isUserExpert, userInfo)
        }
    }

    /**
     * A null item or an unmapped status reaches the else branch, so it is shown as REFUNDED.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        val status = item?.callStatus?.toVideoCallStatus()
        return when (status) {
            VideoCallStatus.DECLINED -> DECLINED
            VideoCallStatus.REFUNDED -> REFUNDED
            VideoCallStatus.REQUIRES_CONFIRMATION -> NEW
            VideoCallStatus.PENDING -> PENDING
            VideoCallStatus.ONGOING -> JOIN
            VideoCallStatus.FINISHED -> REFUNDED
            VideoCallStatus.EXPIRED -> EXPIRED
            VideoCallStatus.CANCELLED -> CANCELED
            VideoCallStatus.TRANSFERRED -> TRANSFERED
            VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION -> RESCHEDULE_CALL
            VideoCallStatus.SCHEDULED -> {
                val item = getItem(position)
                // Calls starting within the next 105 seconds (or already started) can be joined
                val scheduledTimeStart =
                    Utils.transformUTCToMillis(item?.scheduledTimeStart)?.minus(105000)
                // Example: for a start time of 10:00:00, the threshold is 09:58:15; before that
                // the row is SCHEDULED, after it JOIN. A start time that is null or cannot be
                // parsed keeps the row SCHEDULED. The check uses the clock at the moment
                // RecyclerView asks for the type, so the row changes only when its type is queried
                // again.
                if (scheduledTimeStart == null || scheduledTimeStart >= System.currentTimeMillis()) {
                    SCHEDULED
                } else {
                    JOIN
                }
            }
            VideoCallStatus.INCOMPLETED -> INCOMPLETED
            VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION -> TIME_CHANGE_CONFIRMATION
            else -> REFUNDED
        }
    }
}
