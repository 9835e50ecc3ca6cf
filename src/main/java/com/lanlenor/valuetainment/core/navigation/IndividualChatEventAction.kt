/*
 * Adapts a dispatcher lambda into a function object, so each IndividualChatContract.Intent passed
 * in reaches the dispatcher unchanged.
 */
package com.lanlenor.valuetainment.core.navigation

import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract

class IndividualChatEventAction(private val eventDispatcher: (IndividualChatContract.Intent) -> Unit) :
    (IndividualChatContract.Intent) -> Unit {
    override fun invoke(it: IndividualChatContract.Intent) {
        eventDispatcher(it)
    }
}
