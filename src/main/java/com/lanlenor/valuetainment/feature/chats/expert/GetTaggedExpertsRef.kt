/*
 * Passes the typed name to the view model's getTaggedExperts as a one-argument function value.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class GetTaggedExpertsRef(
  private val receiver: ExpertChatViewModel,
) : Function1<String, Unit> {
  public override fun invoke(name: String) {
    receiver.getTaggedExperts(name);
  }
}
