/*
 * Hides the tag-expert page by setting the shared boolean state to false.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.runtime.MutableState

private class ShowTagExpertPageDismiss(
    private val showTagExpertPage: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTagExpertPage.value = false
    }
}
