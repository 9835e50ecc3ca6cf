/*
 * Applies each emitted map of users keyed by id to the view model's message list, refreshing
 * sender name and avatar.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.data.circles.model.User

import kotlinx.coroutines.flow.FlowCollector

private class UserUpdatesCollector(private val viewModel: CirclesViewModel) :
    FlowCollector<Map<String, User>> {
    override suspend fun emit(value: Map<String, User>) {
        viewModel._uiMessages.forEachIndexed { index, messageItemState ->
            val newUser = value[messageItemState.senderId]
            if (newUser != null) {
                // Items are replaced by copies; senders missing from the map stay unchanged, and a
                // null picture becomes an empty avatar URL.
                viewModel._uiMessages[index] = messageItemState.copy(
                    senderName = "${newUser.firstName} ${newUser.lastName}",
                    senderAvatarUrl = newUser.urlPicture.orEmpty()
                )
            }
        }
    }
}
