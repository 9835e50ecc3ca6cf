/*
 * Holds calendar state shared by its observers: a Compose flag for whether pending events are
 * empty, which starts true until setPendingEventsEmpty changes it, and a read-only loading flow
 * that starts false.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CalendarCommonViewModel : ViewModel() {

    private val _pendingEventsEmptyState: MutableState<Boolean> = mutableStateOf(true)
    val pendingEventsEmptyState: State<Boolean> = _pendingEventsEmptyState

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    fun setPendingEventsEmpty(isEmpty: Boolean) {
        _pendingEventsEmptyState.value = isEmpty
    }
}
