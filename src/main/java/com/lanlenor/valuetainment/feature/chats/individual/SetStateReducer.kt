/*
 * Orbit reducer that ignores the current state and returns the state given at construction.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetStateReducer(private val state: IndividualChatContract.State) :
    (SimpleContext<IndividualChatContract.State>) -> IndividualChatContract.State {
    /**
     * Returns the same instance on each call.
     */
    override fun invoke(context: SimpleContext<IndividualChatContract.State>) = state
}
