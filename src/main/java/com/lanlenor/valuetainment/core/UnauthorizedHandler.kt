package com.lanlenor.valuetainment.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This is the UnauthorizedHandler, take in mind that you should
 * share this instance across the project in order to listen and trigger some events
 */
class UnauthorizedHandler() {
    /**
     * StateFlow skips equal values, so triggering while already unauthorized emits nothing new.
     * New collectors get the current state immediately.
     */
    private val _isUnauthorizedFlow = MutableStateFlow(false)
    val isUnauthorizedFlow: StateFlow<Boolean> = _isUnauthorizedFlow

    /**
     * Use this method to trigger a unauthorized event
     */
    fun triggerUnauthorized() {
        _isUnauthorizedFlow.value = true
    }

    /**
     * Use this method to clear the unauthorized state
     */
    fun clearUnauthorized() {
        _isUnauthorizedFlow.value = false
    }
}
