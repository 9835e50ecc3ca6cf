package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess

internal fun ExpertChatViewModel.onSubmitMessageSuccess(data: ResultData<ChatEntity>) {
    // Failure results fall through, so the chat is not reloaded and the public toggle keeps its
    // value.
    if (data.isSuccess) {
        data.asSuccess.data
        val chat = data.asSuccess.data
        // Reload the current chat rather than the one returned by the submit call
        loadDetails(chatId)
        setQuestionPublic(false)
    }
}
