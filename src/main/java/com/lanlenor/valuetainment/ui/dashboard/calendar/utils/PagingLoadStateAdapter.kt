package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import com.lanlenor.valuetainment.feature.transactionhistory.adapter.LoadStateViewHolder

/**
 * Footer of a paged list: a spinner while a page loads, the error and a retry button when it fails.
 */
class PagingLoadStateAdapter(
    private val adapter: PagingDataAdapter<*, *>,
) : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadStateViewHolder(parent) { adapter.retry() }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) =
        holder.bind(loadState)
}
