/*
 * Contract for starting audio recording into a file and stopping it.
 */
package com.lanlenor.valuetainment.voice.record

import java.io.File

interface AudioRecorder {
    fun start(outputFile: File)
    fun stop()
}
