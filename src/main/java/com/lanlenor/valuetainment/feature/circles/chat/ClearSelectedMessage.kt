/*
 * A suspend operator call that sets the shared selected-message state to null, so no message stays
 * marked as selected.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

import kotlinx.coroutines.CoroutineScope

class ClearSelectedMessage(
    private val activeSelectedMessage: MutableState<MessageItemState?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activeSelectedMessage.value = null
    }

}
