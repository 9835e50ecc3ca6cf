/*
 * Adapts the activity's handleSideEffect into a suspending function value, so each side effect is
 * handled within the caller's coroutine.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.SideEffect

internal class ExpertChatSideEffectHandler(
  private val receiver: ExpertChatActivity,
) : suspend (SideEffect) -> Unit {
  public override suspend fun invoke(sideEffect: SideEffect) {
    receiver.handleSideEffect(sideEffect);
  }
}
