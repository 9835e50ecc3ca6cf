/*
 * Adapts the view model's onBlockUser into a one-argument function taking the user id.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class BlockUserRef(
  private val receiver: ExpertChatViewModel,
) : Function1<String, Unit> {
  public override fun invoke(userId: String) {
    receiver.onBlockUser(userId);
  }
}
