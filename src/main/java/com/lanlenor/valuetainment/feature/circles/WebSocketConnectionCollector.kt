/*
 * Mirrors the socket connection state into the view model and ties read tracking to it: a connect
 * emission runs readMessages in the view model scope, and a disconnect cancels it.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import timber.log.Timber

internal class WebSocketConnectionCollector(private val viewModel: CirclesViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._isConnected.value = value
        Timber.tag("WebSocket").d("Connection state updated: $value")
        if (value) {
            // Start read tracking only when no tracking job is currently running
            if (viewModel.readTrackingJob == null || viewModel.readTrackingJob?.isActive == false) {
                viewModel.readTrackingJob = viewModel.viewModelScope.launch {
                    viewModel.readMessages()
                }
            }
        } else {
            viewModel.readTrackingJob?.cancel()
            // Cleared after cancelling, so the next connect sees no job and launches a new one.
            viewModel.readTrackingJob = null
        }
    }
}
