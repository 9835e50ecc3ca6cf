/*
 * Writes the given boolean into the shared state that controls whether the tag-expert page is
 * shown.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.runtime.MutableState

private class ShowTagExpertPageSetter(
    private val showTagExpertPage: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        showTagExpertPage.value = value
    }
}
