package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

/**
 * Expands the given message, or collapses it if it is already expanded.
 */
fun toggleExpandedMessage(expandedMessageId: MutableState<String?>): (String) -> Unit = {
    expandedMessageId.value =
        if (expandedMessageId.value == it) null else it
}
