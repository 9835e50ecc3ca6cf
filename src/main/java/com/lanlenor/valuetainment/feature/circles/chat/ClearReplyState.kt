/*
 * As a no-argument function, sets both reply flags to false, leaving reply mode and hiding the
 * reply preview.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

class ClearReplyState(
    private val onReplyClicked: MutableState<Boolean>,
    private val showSelectedReply: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onReplyClicked.value = false
        showSelectedReply.value = false
    }

}
