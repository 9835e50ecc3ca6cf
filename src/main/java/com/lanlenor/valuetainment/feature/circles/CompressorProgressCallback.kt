/*
 * Forwards each compression progress value into a Compose float state, so composables that read it
 * recompose with the new progress.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableFloatState

internal class CompressorProgressCallback(
    private val compressorProgress: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        compressorProgress.floatValue = progress
    }
}
