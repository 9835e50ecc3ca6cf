/*
 * Switches the chat screen state to Loading and discards the previous state; it runs inside an
 * Orbit intent block.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend inline fun SimpleSyntax<IndividualChatContract.State, IndividualChatContract.SideEffect>.loadingOnSendIntent() =
    reduce { IndividualChatContract.State.Loading }
