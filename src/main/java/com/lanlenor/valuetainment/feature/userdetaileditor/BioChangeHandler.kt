/*
 * Stores bio edits of at most 3000 characters, together with their length; longer input leaves
 * both states unchanged.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import androidx.compose.runtime.MutableState

private class BioChangeHandler(
    private val bioCount: MutableState<Int>,
    private val bio: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (value.length <= 3000) {
            bioCount.value = value.length
            bio.value = value
        }
    }
}
