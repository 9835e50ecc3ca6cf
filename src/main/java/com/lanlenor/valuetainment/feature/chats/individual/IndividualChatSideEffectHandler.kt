/*
 * Passes each IndividualChatContract.SideEffect to activity.handleSideEffect as a suspend function
 * value, so a coroutine can invoke it.
 */
package com.lanlenor.valuetainment.feature.chats.individual

internal class IndividualChatSideEffectHandler(
    private val activity: IndividualChatActivity,
) : suspend (IndividualChatContract.SideEffect) -> Unit {

    override suspend fun invoke(it: IndividualChatContract.SideEffect) {
        activity.handleSideEffect(it)
    }
}
