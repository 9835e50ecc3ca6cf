/*
 * Wraps the view model's acceptMakePublic as a (MakePublicRequest) -> Unit and passes each request
 * on unchanged.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest

private class AcceptMakePublicAction(
    private val viewModel: IndividualChatViewModel,
) : (MakePublicRequest) -> Unit {

    override fun invoke(updatePublicRequest: MakePublicRequest) {
        viewModel.acceptMakePublic(updatePublicRequest)
    }
}
