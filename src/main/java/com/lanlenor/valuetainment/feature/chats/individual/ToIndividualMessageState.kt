/*
 * Wraps a chat message in IndividualMessageState, keeping its view count in a Compose mutable long
 * state; a null views value starts at 0.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.compose.runtime.mutableLongStateOf
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState

fun ChatEntity.Message.toIndividualMessageState(): IndividualMessageState =
    IndividualMessageState(
        message = this,
        viewCount = mutableLongStateOf(this.views ?: 0L)
    )
