/*
 * Receives download events for audio messages and mirrors them into the view model's chat message
 * states: a success caches the file's metadata in localAudios and marks the matching message
 * downloaded, a failure flags it, and progress events store a completed fraction. The
 * isReplyClicked flag decides whether messages are matched by their replyId or by their own id.
 * After a success, a pending remote play message is passed to mediaActionClick on the main
 * dispatcher when no timer job is running, and then cleared.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.audioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioContent
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class AudioDownloadListener(private val model: CirclesViewModel) :
    FlowCollector<DownloadEvents> {
    override suspend fun emit(value: DownloadEvents) {
        Timber.tag("IndividualEvents").d(value.toString())
        when (value) {
            is DownloadEvents.DownloadSuccess -> {
                // A success whose file cannot be found by id is dropped, so no metadata is cached
                // and no message changes.
                model.storageManager.getAudioFile(value.id)?.let { file ->
                    val audio = model.storageManager.getAudioMetaData(file)
                    model.localAudios[value.id] = audio
                    // This is read before any message state changes, and the autoplay check below
                    // uses this snapshot.
                    val pendingAutoPlay = model.remotePlayMessage.value

                    // In reply mode the event id is matched against each message's replyId and the
                    // reply audio state is updated; otherwise the id is matched against the
                    // message's own id.
                    if (model.isReplyClicked) {
                        model.uiMessages.firstOrNull { it.replyId == value.id }
                            ?.let { message ->
                                message.replyAudioContent()?.let {
                                    it.isDownloaded.value = true
                                    it.downloadingProgress.value = null
                                }
                                message.replyAudioContent()?.let {
                                    it.isDownloaded.value = true
                                    it.downloadingProgress.value = null
                                }
                            }
                    } else {
                        model.uiMessages.firstOrNull { it.id == value.id }
                            ?.let { message ->
                                message.audioContent()?.let {
                                    it.isDownloaded.value = true
                                    // Progress goes back to null once the download has settled.
                                    it.downloadingProgress.value = null
                                }
                            }
                    }

                    // Play the pending autoplay message once an audio download has finished.
                    if (pendingAutoPlay != null && model.timerJob == null) {
                        // The pending message is cleared only when autoplay actually runs, so
                        // while a timerJob exists it stays pending for a later success.
                        withContext(Dispatchers.Main) {
                            model.mediaActionClick(pendingAutoPlay)
                        }
                        // Clear the pending autoplay.
                        model._remotePlayMessage.value = null
                    }
                }
            }

            is DownloadEvents.DownloadFailed -> {
                // Failures are matched by message id only, whatever isReplyClicked says, and only
                // the main audio content is flagged.
                model.uiMessages.firstOrNull { it.id == value.id }?.let { message ->
                    message.audioContent()?.let {
                        it.isDownloadFailed.value = true
                        it.downloadingProgress.value = null
                    }
                }
            }

            is DownloadEvents.Downloading -> {
                // The progress state is chosen the same way as on success; when no message
                // matches, nothing is updated.
                val progressState = if (model.isReplyClicked) {
                    model.uiMessages.firstOrNull { it.replyId == value.id }?.let {
                        it.replyAudioContent()?.downloadingProgress
                    }
                } else {
                    model.uiMessages.firstOrNull { it.id == value.id }?.let {
                        it.audioContent()?.downloadingProgress
                    }
                }
                // This stores a fraction, so progress 512 with size 2048 gives 0.25.
                progressState?.value = value.progress.toFloat() / value.size
            }
            // Started, waiting, paused, removed and upload events change no message audio state.
            else -> Unit
        }
    }
}
