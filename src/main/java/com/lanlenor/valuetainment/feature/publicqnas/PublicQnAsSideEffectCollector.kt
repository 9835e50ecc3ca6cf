/*
 * Turns each side effect from the view model's flow into an activity action or an in-place change
 * to a loaded item. Effects that match no branch are ignored.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.paging.compose.LazyPagingItems

import com.lanlenor.valuetainment.base.extensions.openVideoApp
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity

import kotlinx.coroutines.flow.FlowCollector

internal class PublicQnAsSideEffectCollector(
    private val activity: PublicQnAsActivity,
    private val publicQnAs: LazyPagingItems<PublicQnAItemState>
) : FlowCollector<PublicQnAsSideEffect> {
    override suspend fun emit(value: PublicQnAsSideEffect) {
        when (value) {
            PublicQnAsSideEffect.NavigateToLogin -> activity.navigateToLogin()
            is PublicQnAsSideEffect.NavigateToChat -> activity.navigateIndividualChatScreen(
                expert = value.expertDto,
                chatId = value.chatId
            )

            is PublicQnAsSideEffect.NavigateToCallSchedule -> activity.navigateScheduleCallScreen(
                expert = value.expertDto
            )

            is PublicQnAsSideEffect.OpenVideoPlayer -> activity.openVideoApp(
                value.videoUrl
            )

            is PublicQnAsSideEffect.GuestCheckoutFlow -> {
                // The guest checkout goes straight to IndividualChatActivity with the effect's
                // args and null as its third argument, not through navigateIndividualChatScreen.
                activity.startActivity(
                    IndividualChatActivity.newInstance(
                        activity,
                        value.args,
                        null
                    )
                )
            }

            is PublicQnAsSideEffect.UpdateItemViewCount -> {
                // Only loaded items are searched, and the first one whose answerId equals
                // messageId is taken. If none matches, the effect does nothing.
                publicQnAs.itemSnapshotList.items.firstOrNull {
                    it.item.answerId == value.messageId
                }?.run {
                    // Writing to the item's state updates it in place, so readers recompose
                    // without a paging refresh.
                    viewCount.longValue = value.viewCount
                }
            }

            else -> Unit
        }
    }
}
