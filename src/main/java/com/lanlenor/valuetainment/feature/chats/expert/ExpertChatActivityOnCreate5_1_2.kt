package com.lanlenor.valuetainment.feature.chats.expert

internal class ExpertChatActivityOnCreate5_1_2(
  private val receiver: ExpertChatViewModel,
) : Function0<Unit> {
  /**
   * Sends the dismiss action to the view model's dismissVoiceFeature.
   */
  public override fun invoke() {
    receiver.dismissVoiceFeature();
  }
}
