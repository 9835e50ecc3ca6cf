/*
 * After a make-public request is accepted, posts the success side effect and then reloads the
 * current chat's details by its id.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

suspend fun IndividualChatViewModel.acceptMakePublicSideEffect(syntax: SimpleSyntax<IndividualChatContract.State, IndividualChatContract.SideEffect>) {
    // Unchecked cast: the state must be Details, or this throws ClassCastException.
    val chatId = (syntax.state as IndividualChatContract.State.Details).chatEntity.id
    syntax.postSideEffect(IndividualChatContract.SideEffect.ShowMakePublicSuccess)
    loadIndividualChatDetails(chatId)
}
