/*
 * Value record for one audio file and its amplitude samples.
 */
package com.lanlenor.valuetainment.voice

import android.net.Uri

data class LocalAudio(
    val id: String,
    val uri: Uri,
    val path: String,
    val name: String,
    val duration: Long,
    val size: Long,
    val amplitude: List<Int>
) {
    /**
     * "a.b.mp3" becomes "a.b", and a name with no dot is returned unchanged.
     */
    fun getNameWithoutExtension(): String = name.substringBeforeLast('.')
}
