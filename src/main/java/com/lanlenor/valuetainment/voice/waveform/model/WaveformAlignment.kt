package com.lanlenor.valuetainment.voice.waveform.model

/**
 * Where the bars sit vertically in the waveform's height.
 */
enum class WaveformAlignment {
    /** Bars grow up and down from the middle line. */
    Center
}
