package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.paging.PagingData
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import kotlinx.coroutines.flow.FlowCollector

class PagingDataCollector(private val fragment: CalendarListFragment) :
    FlowCollector<PagingData<ScheduledCallsEntity>> {
    override suspend fun emit(value: PagingData<ScheduledCallsEntity>) {
        // submitData suspends while this PagingData is in use, and a newer emission replaces it.
        fragment.listAdapter.submitData(value)
    }
}
