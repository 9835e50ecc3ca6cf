/*
 * Starts discount creation without waiting for it, handing the work to CreateDiscountTask in a
 * separate coroutine.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.SideEffect
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.UiState
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

@OptIn(DelicateCoroutinesApi::class)
class CreateDiscountIntent(
    private val chatId: String,
    private val model: ExpertChatViewModel,
    private val showCompleteMessage: Boolean
) {
    suspend operator fun invoke(syntax: SimpleSyntax<UiState, SideEffect>) {
        // The name is read now, while the state is Details; the cast throws on Loading.
        val currentState = syntax.state as UiState.Details
        val individualName = currentState.chatEntity.individual.firstName
        // GlobalScope ties the task to no lifecycle, so invoke returns at once and the request
        // outlives the calling scope.
        GlobalScope.launch {
            CreateDiscountTask(
                chatId,
                model,
                showCompleteMessage,
                syntax,
                individualName
            ).invoke()
        }
    }
}
