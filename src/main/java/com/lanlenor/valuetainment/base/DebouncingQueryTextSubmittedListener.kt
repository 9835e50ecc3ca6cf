/*
 * Ignores typing and passes only submitted, non-blank queries to the callback. Both handlers
 * return false, so SearchView still does its default handling.
 */
package com.lanlenor.valuetainment.base

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class DebouncingQueryTextSubmittedListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String) -> Unit
) : SearchView.OnQueryTextListener, LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { if (it.isNotBlank()) onDebouncingQueryTextChange(it) }
        return false
    }


    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
