/*
 * Pairs a media upload with an optional local audio value, which may be null.
 */
package com.lanlenor.valuetainment.base.model.state

import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.voice.LocalAudio

data class MediaUploadItemState(
    val mediaUpload: MediaUpload,
    val localAudio: LocalAudio?,
)
