/*
 * Click callback that sends the Back intent to the dispatcher it was given, once for each
 * invocation.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract

private class BackIntentClick(
    private val eventDispatcher: (ExpertChatContract.Intent) -> Unit
) : () -> Unit {
    override fun invoke() {
        eventDispatcher(ExpertChatContract.Intent.Back)
    }
}
