/*
 * Returns a lambda that negates the given state's Boolean value on every call.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.MutableState

internal fun videoPinnedToggleExpanded(isExpanded: MutableState<Boolean>): () -> Unit = { isExpanded.value = !isExpanded.value }
