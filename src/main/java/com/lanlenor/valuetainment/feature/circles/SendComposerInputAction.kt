/*
 * Sends what the composer holds, checked in this order: a successful voice recording, then a
 * picked file, then the typed text. A null text argument is passed on as an empty string. Every
 * path requests a scroll to the bottom and ends by resetting the reply.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import kotlin.jvm.internal.Ref

internal class SendComposerInputAction(
    private val scrollToBottom: MutableState<Boolean>,
    private val circlesViewModel: CirclesViewModel,
    private val isFilePicker: MutableState<Boolean>,
    private val fileUri: Ref.ObjectRef<Uri>,
    private val fragment: CirclesHomeFragment,
    private val fileMimeType: Ref.ObjectRef<String>,
    private val fileNameState: MutableState<String>,
    private val messageState: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        scrollToBottom.value = true
        if (circlesViewModel.recordingState.value == RecordingState.RECORDING_SUCCESS) {
            circlesViewModel.sendVoiceRecording(text ?: "")
        } else {
            if (isFilePicker.value) {
                // If no file Uri was picked, nothing is uploaded, but picker mode is still turned
                // off below.
                fileUri.element?.let {
                    circlesViewModel.uploadAttachment(
                        text ?: "",
                        it,
                        fileMimeType.element,
                        fileNameState.value
                    )
                }
                isFilePicker.value = false
            } else {
                circlesViewModel.sendMessage(messageState.value, text ?: "")
                // Only the text path clears messageState; the voice and file paths leave it as it
                // is.
                messageState.value = ""
            }
        }
        fragment.viewModel.resetReplyMessage()
    }
}
