package com.lanlenor.valuetainment.feature.circles.chat.states

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.AudioMessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.UploadingAudioItemState

/**
 * Only the four upload states carry an upload id; any other content, or a null receiver, yields
 * null.
 */
val MessageItemState.Content?.uploadId: Long? get() = when (this) {
    is MessageItemState.Content.UploadingAudioItemState -> uploadId
    is MessageItemState.Content.UploadVideoItemState -> uploadId
    is MessageItemState.Content.UploadImageItemState -> uploadId
    is MessageItemState.Content.UploadFileItemState -> uploadId
    else -> null
}

/**
 * Covers the same four upload states as uploadId; other content and null give no URI.
 */
val MessageItemState.Content?.fileUri: String? get() = when (this) {
    is MessageItemState.Content.UploadingAudioItemState -> fileUri
    is MessageItemState.Content.UploadVideoItemState -> fileUri
    is MessageItemState.Content.UploadImageItemState -> fileUri
    is MessageItemState.Content.UploadFileItemState -> fileUri
    else -> null
}

/**
 * Null when content is absent or of another type.
 */
fun MessageItemState.audioContent(): AudioMessageItemState? {
    return content as? AudioMessageItemState
}

fun MessageItemState.audioUploadContent(): UploadingAudioItemState? {
    return content as? UploadingAudioItemState
}

fun MessageItemState.replyAudioUploadContent(): UploadingAudioItemState? {
    return replyContent as? UploadingAudioItemState
}

fun MessageItemState.replyAudioContent(): AudioMessageItemState? {
    return replyContent as? AudioMessageItemState
}
