/*
 * Hands the current chat's messages to the audio state container to load their amplitudes; a
 * non-Details state makes the cast throw.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

fun IndividualChatViewModel.loadAmplitudes(syntax: SimpleSyntax<IndividualChatContract.State, IndividualChatContract.SideEffect>) {
    audioStateContainer.loadMessageAmplitudes((syntax.state as IndividualChatContract.State.Details).chatEntity.messages)
}
