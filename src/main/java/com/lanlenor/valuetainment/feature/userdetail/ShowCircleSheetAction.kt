/*
 * Sets the shared Compose boolean state to true on each call, and repeated calls leave it true.
 */
package com.lanlenor.valuetainment.feature.userdetail

import androidx.compose.runtime.MutableState

internal class ShowCircleSheetAction(
    private val showCircleSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCircleSheet.value = true
    }
}
