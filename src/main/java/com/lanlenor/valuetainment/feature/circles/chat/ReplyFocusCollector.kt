/*
 * Collects a Boolean flow but ignores each emitted value, reading the shared reply flags on every
 * emission instead. It requests focus through the FocusRequester when the reply was clicked and
 * clears focus in every other case.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.flow.FlowCollector

private class ReplyFocusCollector<T>(
    private val onReplyClicked: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val showSelectedReply: MutableState<Boolean>,
    private val focusManager: FocusManager
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (onReplyClicked.value) {
            focusRequester.requestFocus()
        } else if (!showSelectedReply.value) {
            focusManager.clearFocus()
        } else {
            focusManager.clearFocus()
        }
    }
}
