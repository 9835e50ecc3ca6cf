/*
 * Row holder for a paging load-state header or footer: it shows a spinner while loading, an error
 * message with a retry button on error, and hides all three for NotLoading. The retry callback is
 * attached once, when the holder is created, so rebinding with another state does not replace it.
 */
package com.lanlenor.valuetainment.feature.transactionhistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.databinding.LoadStateItemBinding

class LoadStateViewHolder(parent: ViewGroup, retry: () -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(R.layout.load_state_item, parent, false)
    ) {
    private val binding = LoadStateItemBinding.bind(itemView)
    private val progressBar: ProgressBar = binding.progressBar
    private val errorMsg: TextView = binding.errorMsg
    private val retryButton: Button = binding.retryButton

    init {
        binding.retryButton.setOnClickListener { retry.invoke() }
    }

    fun bind(loadState: LoadState) {
        if (loadState is LoadState.Error) {
            // Text is set only for Error; in other states the old message stays in the view but is
            // hidden. A null localizedMessage leaves the text empty.
            errorMsg.text = loadState.error.localizedMessage
        }
        // Each visibility is set on every bind because the holder is reused for changing states.
        progressBar.isVisible = loadState is LoadState.Loading
        retryButton.isVisible = loadState is LoadState.Error
        errorMsg.isVisible = loadState is LoadState.Error
    }
}
