/*
 * Turns each emitted CategoryExpertsSideEffect into an activity action: a login screen, an
 * individual chat screen for a given expert and chat id, or a newly started IndividualChatActivity
 * built from the effect's arg.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import kotlinx.coroutines.flow.FlowCollector

internal class SideEffectCollector(private val activity: CategoryExpertsActivity) :
    FlowCollector<CategoryExpertsSideEffect> {
    override suspend fun emit(value: CategoryExpertsSideEffect) {
        // Any other side-effect subtype reaches the else branch and is ignored; the guest checkout
        // case passes null as the third argument.
        when (value) {
            is CategoryExpertsSideEffect.NavigateToLogin -> activity.navigateToLogin()
            is CategoryExpertsSideEffect.NavigateToChat -> activity.navigateIndividualChatScreen(
                value.expertDto,
                value.chatId
            )

            is CategoryExpertsSideEffect.GuestCheckoutFlow -> activity.startActivity(
                IndividualChatActivity.newInstance(
                    activity,
                    value.arg,
                    null
                )
            )

            else -> Unit
        }
    }
}
