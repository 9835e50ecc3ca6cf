/*
 * Returns a callback that flips the shared isCirclesExpanded state each time it runs, so false
 * becomes true and then false again.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal fun ToggleCirclesAction(
    isCirclesExpanded: MutableState<Boolean>
) = fun() {
    isCirclesExpanded.value = !isCirclesExpanded.value
}
