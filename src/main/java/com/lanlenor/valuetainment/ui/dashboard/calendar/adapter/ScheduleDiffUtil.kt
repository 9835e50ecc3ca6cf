package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

/**
 * Calls are matched by id; any changed field (status, time, guests) rebinds the row.
 */
class ScheduleDiffUtil : DiffUtil.ItemCallback<ScheduledCallsEntity>() {
    override fun areItemsTheSame(oldItem: ScheduledCallsEntity, newItem: ScheduledCallsEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ScheduledCallsEntity, newItem: ScheduledCallsEntity) =
        oldItem == newItem
}
