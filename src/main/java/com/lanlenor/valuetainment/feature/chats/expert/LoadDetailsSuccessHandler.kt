/*
 * On a successful chat-details result, gathers the upload items, refreshes the make-public flag,
 * switches the UI state to Details, may post the accepted-sheet side effect and then loads
 * amplitudes. A failed result is left to the failure handler.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

internal class LoadDetailsSuccessHandler(
    private val model: ExpertChatViewModel,
) {
    suspend operator fun invoke(data: ResultData<ChatEntity>) {
        if (data.isSuccess) {
            val chatDetails = data.asSuccess.data
            // Uploads are read once and shared by the public-state refresh and the Details state,
            // so both see the same list.
            val uploads = model.getUploadItemsList()
            model.refreshShowMakePublicState(chatDetails, uploads)
            model.intent {
                reduce { ExpertChatContract.UiState.Details(chatDetails, uploads) }
                if (chatDetails.meteDataDto.showMakePublicAcceptedSheet) {
                    postSideEffect(
                        ExpertChatContract.SideEffect.ShowMakePublicAcceptedSheet(
                            chatDetails.individual.firstName
                        )
                    )
                }
            }
            model.loadAmplitudes()
        }
    }
}
