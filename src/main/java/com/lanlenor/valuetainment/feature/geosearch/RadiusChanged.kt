/*
 * Reacts to edits of the radius text by storing the raw text and, if it parses as a float, setting
 * the progress, error and enabled states to match.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal class RadiusChanged(
    private val radius: MutableState<String>,
    private val progressState: MutableFloatState,
    private val errorState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        radius.value = value
        // Text that does not parse leaves the other three states unchanged.
        value.toFloatOrNull()?.let { parsedValue ->
            when (parsedValue.toInt() == 0) {
                // Truncation makes 0.5 count as zero, so the error flag is set and the control is
                // disabled.
                true -> {
                    progressState.floatValue = 0F
                    errorState.value = true
                    enabledState.value = false
                }
                else -> {
                    // For example, 50 gives progress 0.5, while 150 gives 1.5 with the error flag
                    // set and the control disabled.
                    progressState.floatValue = parsedValue / 100
                    errorState.value = parsedValue > 100F ||  parsedValue < 0F
                    enabledState.value = parsedValue <= 100F && parsedValue > 0F
                }
            }
        }
    }
}
