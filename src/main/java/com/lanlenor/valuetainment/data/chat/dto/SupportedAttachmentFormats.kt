/*
 * Extension sets for video and audio attachments, stored lowercase without leading dots.
 */
package com.lanlenor.valuetainment.data.chat.dto

object SupportedAttachmentFormats {
    val videoFormats = setOf("mp4", "webm", "ogg", "mov")
    val audioFormats = setOf("mp3", "aac")
}
