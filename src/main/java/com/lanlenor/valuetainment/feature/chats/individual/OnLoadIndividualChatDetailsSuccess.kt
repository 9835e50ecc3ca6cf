/*
 * When loading chat details succeeds, passes the loaded entity to processChatEntity; a failed
 * result does nothing here, with no error emitted or state changed.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess

fun IndividualChatViewModel.onLoadIndividualChatDetailsSuccess(data: ResultData<ChatEntity>) {
    if (data.isSuccess) {
        processChatEntity(data.asSuccess.data)
    }
}
