/*
 * Exposes the view model's makePublicRequest as a function value that takes the ExpertMessageState
 * the user acted on.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState

internal class MakePublicRequestRef(
  private val receiver: ExpertChatViewModel,
) : Function1<ExpertMessageState, Unit> {
  public override fun invoke(messageState: ExpertMessageState) {
    receiver.makePublicRequest(messageState);
  }
}
