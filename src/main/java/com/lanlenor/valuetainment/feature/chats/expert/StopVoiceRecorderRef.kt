/*
 * Wraps the view model's stopVoiceRecorder call as a no-argument function value.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class StopVoiceRecorderRef(
  private val receiver: ExpertChatViewModel,
) : Function0<Unit> {
  public override fun invoke() {
    receiver.stopVoiceRecorder();
  }
}
