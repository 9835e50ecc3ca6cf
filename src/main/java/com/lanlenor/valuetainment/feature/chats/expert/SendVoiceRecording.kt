/*
 * Turns a finished voice recording into an AAC MediaEntity and decides how to send it. It looks at
 * who sent the last message and whether a follow-up discount exists. It then either sends the
 * recording through the view model or asks the UI to show a discount sheet. Afterwards it marks
 * the file's download as started and resets the recorder to ready. Nothing happens while the state
 * is Loading or when no file is given.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.net.Uri
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import java.io.File
import kotlin.math.roundToInt
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import timber.log.Timber

internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.sendVoiceRecording(
    audioFile: File?,
    fileName: String,
    viewModel: ExpertChatViewModel
) {
    when (val currentState = state) {
        ExpertChatContract.UiState.Loading -> Unit
        is ExpertChatContract.UiState.Details -> {
            val chatId = currentState.chatEntity.id
            val chatEntity = currentState.chatEntity
            audioFile?.let { file ->
                val media = MediaEntity(
                    name = "$fileName.aac",
                    mineType = "audio/aac",
                    extention = file.extension,
                    size = file.length(),
                    uri = Uri.fromFile(file),
                    file = file,
                )

                val hasDiscount = chatEntity.hasFollowUpQuestionDiscount

                // An empty chat counts as the individual having spoken last.
                val latestSender = chatEntity.messages.lastOrNull()
                    ?.let { message -> chatEntity.messageOwner(message) }
                    ?: UserType.INDIVIDUAL

                // A discount applies only when the individual sent the last message. Otherwise the
                // recording is sent at full price.
                if (latestSender == UserType.INDIVIDUAL) {
                    if (hasDiscount) {
                        viewModel.sendAttachment(
                            chatId = chatId,
                            media = media,
                            followUpDiscount = true
                        )
                    } else {
                        val expertName = chatEntity.individual.firstName
                        // Falls back to 10 when there is no discount value or when the conversion
                        // throws. For example, 12.5 rounds to 13.
                        val attachmentDiscount = runCatching {
                            chatEntity.followUpQuestionDiscount?.discountValue?.toDouble() ?: 10.0
                        }.getOrDefault(10.0).roundToInt()
                        postSideEffect(
                            ExpertChatContract.SideEffect.ShowAttachmentDiscountSheet(
                                individualName = expertName,
                                discountPercent = attachmentDiscount,
                                mediaEntity = media
                            )
                        )
                    }
                } else {
                    viewModel.sendAttachment(chatId, media, false)
                }

                // Runs in all three cases, including when only the discount sheet was shown.
                viewModel.downloadMap[fileName] = DownloadEvents.Started(fileName)

                Timber.tag("SendAudioRecordingDebug").d("Recording Sent")

                // Only the recording state is reset; other fields such as uploads are kept.
                reduce {
                    (state as? ExpertChatContract.UiState.Details)?.copy(
                        recordingState = RecordingState.READY_TO_RECORD
                    ) ?: state
                }
            }
        }
    }
}
