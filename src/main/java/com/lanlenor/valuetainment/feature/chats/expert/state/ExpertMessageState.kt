/*
 * Pairs a chat message with Compose state holders, so composables that read the countdown, expiry
 * date or view count recompose when these change.
 */
package com.lanlenor.valuetainment.feature.chats.expert.state

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity

data class ExpertMessageState(
    val message: ChatEntity.Message,
    var askForMakePublicTimeRemainingSec: MutableState<Int>,
    var publicQuestionRequestExpireDate: MutableState<String?>,
    val viewCount: MutableLongState
)
