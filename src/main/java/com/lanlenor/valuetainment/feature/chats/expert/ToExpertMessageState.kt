/*
 * Wraps a chat message in an ExpertMessageState, seeding Compose state holders for the discount
 * remaining time, the pending public expiry date and the view count.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState

internal suspend fun ChatEntity.Message.toExpertMessageState(): ExpertMessageState {

    // check for and set public countdown
    val activeMakePublicRequest = activeMakePublicRequest
    // Uses the expiry date only when the status is exactly "pending"; a missing request or any
    // other status gives null.
    val pubDate =  if(activeMakePublicRequest?.status == "pending") activeMakePublicRequest?.expireDate else null

    // Starts the count at 0 when views is null.
    return ExpertMessageState(
        this,
        mutableIntStateOf(askForPublicDiscountRemainingTime),
        mutableStateOf(pubDate),
        mutableLongStateOf(views ?: 0L)
    )
}
