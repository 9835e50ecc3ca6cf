/*
 * Wraps the view model's dismissVoiceFeature call as a no-argument function value.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class DismissVoiceFeatureRef(
  private val receiver: ExpertChatViewModel,
) : Function0<Unit> {
  public override fun invoke() {
    receiver.dismissVoiceFeature();
  }
}
