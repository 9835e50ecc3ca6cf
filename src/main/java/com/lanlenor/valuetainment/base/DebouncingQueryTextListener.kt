/*
 * Delays SearchView text changes and passes on only the text that stays unchanged for
 * debouncePeriod milliseconds. Each change cancels the pending job and launches a new main-thread
 * coroutine. That coroutine waits, then calls the callback. The listener observes the given
 * lifecycle so that the pending job is cancelled on destroy.
 */
package com.lanlenor.valuetainment.base

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String) -> Unit
) : SearchView.OnQueryTextListener, LifecycleObserver {

    /**
     * With 500, typing "a" and then "ab" 200 ms later delivers only "ab", 500 ms after the last
     * keystroke.
     */
    var debouncePeriod: Long = 500

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private var searchJob: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            // A null text still cancels the previous job, but it never reaches the callback.
            newText?.let {
                delay(debouncePeriod)
                onDebouncingQueryTextChange(it)
            }
        }
        return false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        searchJob?.cancel()
    }
}
