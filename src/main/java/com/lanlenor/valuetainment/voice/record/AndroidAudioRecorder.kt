/*
 * Records microphone audio to the given file as AAC in ADTS framing through MediaRecorder. It
 * keeps the running instance in a field, so amplitude reads and stop act on it until stop clears
 * it.
 */
package com.lanlenor.valuetainment.voice.record

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import java.io.FileOutputStream

class AndroidAudioRecorder(
    private val context: Context
) : AudioRecorder {
    private var recorder: MediaRecorder? = null

    private fun createRecorder(): MediaRecorder {
        // From API level S the constructor that takes a context is used, and older releases get
        // the no-argument one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context)
        else MediaRecorder()
    }

    override fun start(outputFile: File) {
        createRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(FileOutputStream(outputFile).fd)

            prepare()
            start()

            recorder = this
        }
    }

    // Returns 0 when no recording is in progress
    fun getMaxAmplitude() : Int {
        return recorder?.maxAmplitude ?: 0
    }

    override fun stop() {
        recorder?.stop()
        recorder?.reset()
        // Clearing the field makes later stop calls do nothing and makes amplitude read 0.
        recorder = null
    }
}
