/*
 * Completion handler, shaped like a coroutine job's invokeOnCompletion callback, that drops the
 * selected message once the selected-message sheet has closed.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class ClearDismissedMessage(
    private val selectedMessageSheetState: SheetState,
    private val activeSelectedMessage: MutableState<MessageItemState?>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The cause is ignored, so a still-visible sheet keeps the selection.
        if (selectedMessageSheetState.isVisible) return
        activeSelectedMessage.value = null
    }
}
