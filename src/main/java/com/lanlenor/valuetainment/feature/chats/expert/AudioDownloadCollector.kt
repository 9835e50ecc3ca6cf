/*
 * Handles download events. On a successful download it loads the stored file's metadata into the
 * model's localAudios cache under the event id. If a message is waiting to play and no timer job
 * is running, it then runs that message's media click on the main thread and clears the wait. All
 * other event types are ignored.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.voice.service.DownloadEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class AudioDownloadCollector(
    private val model: ExpertChatViewModel
) : FlowCollector<DownloadEvents> {


    override suspend fun emit(value: DownloadEvents) {
        Timber.tag("IndividualEvents").d(value.toString())
        when (value) {
            is DownloadEvents.DownloadSuccess -> {
                // If no stored file exists for the id, there is nothing to cache or play, so the
                // event is dropped.
                val file = model.storageManager.getAudioFile(value.id) ?: return
                val audioData = model.storageManager.getAudioMetaData(file)
                model.localAudios[value.id] = audioData
                // Play the message that was waiting for this download, unless a timer is running
                model.remotePlayMessage.value?.let {
                    if (model.timerJob == null) {
                        withContext(Dispatchers.Main) {
                            AudioDownloadMediaClick(model, it).invoke()
                        }
                        model._remotePlayMessage.value = null
                    }
                }
            }
            else -> {}
        }
    }

}
