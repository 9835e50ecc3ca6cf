/*
 * Holds a message's remote audio attachment; nameWithoutExtension cuts at the last dot, if any.
 */
package com.lanlenor.valuetainment.voice

data class RemoteAudio(
    val parentMessageId: String,
    val url: String,
    val fileName: String,
    val fileType: String,
    val fileSize: String
) {
    val nameWithoutExtension get() = fileName.substringBeforeLast('.')
}
