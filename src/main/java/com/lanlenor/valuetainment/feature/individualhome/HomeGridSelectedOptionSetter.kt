/*
 * Replaces the shared selected-option state with each pair it receives, storing both strings as
 * given.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

internal class HomeGridSelectedOptionSetter(
    private val selectedOption: MutableState<Pair<String, String>>
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(it: Pair<String, String>) {
        selectedOption.value = it
    }
}
