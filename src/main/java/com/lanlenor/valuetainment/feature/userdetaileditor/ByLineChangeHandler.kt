/*
 * Stores byline edits of at most 40 characters; longer input is dropped and the previous text
 * stays.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import androidx.compose.runtime.MutableState

private class ByLineChangeHandler(
    private val byLine: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (value.length <= 40) {
            byLine.value = value
        }
    }
}
