package com.lanlenor.valuetainment.voice.waveform.model

/**
 * How the amplitudes that fall on one bar are merged into its height.
 */
enum class AmplitudeType {
    /** The mean of the amplitudes under the bar. */
    Avg
}
