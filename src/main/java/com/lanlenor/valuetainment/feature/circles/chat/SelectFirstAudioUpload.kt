/*
 * Searches the uploads in list order for the first one with audio upload content and makes it the
 * active selected message in shared Compose state.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.audioUploadContent

private class SelectFirstAudioUpload(private val uploads: List<MessageItemState>, private val activeSelectedMessage: MutableState<MessageItemState?>, private val onRecord: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        val selected = uploads.firstOrNull { upload ->
            upload.audioUploadContent() != null
        }
        if (selected != null) {
            activeSelectedMessage.value = selected
        } else {
            onRecord?.invoke()
        }
    }
}
