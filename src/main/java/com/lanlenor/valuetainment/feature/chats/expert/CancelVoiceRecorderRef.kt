/*
 * Wraps the view model's cancelVoiceRecorder call as a no-argument function value.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class CancelVoiceRecorderRef(
  private val receiver: ExpertChatViewModel,
) : Function0<Unit> {
  public override fun invoke() {
    receiver.cancelVoiceRecorder();
  }
}
