/*
 * Pairs a chat message with a Compose mutable long state, viewCount, which can change without
 * copying the data class.
 */
package com.lanlenor.valuetainment.feature.chats.individual.state

import androidx.compose.runtime.MutableLongState
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity

data class IndividualMessageState(val message: ChatEntity.Message, val viewCount: MutableLongState)
