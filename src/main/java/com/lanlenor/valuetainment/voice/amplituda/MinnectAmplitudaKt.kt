/*
 * Fallback waveform returned whenever input checks, decoding or lookup fail.
 */
@file:JvmName("MinnectAmplitudaKt")

package com.lanlenor.valuetainment.voice.amplituda

val DEFAULT_WAVEFORM: List<Int> = listOf(1, 2, 7, 4, 5, 2, 3, 8, 5, 4, 3, 6, 1)
