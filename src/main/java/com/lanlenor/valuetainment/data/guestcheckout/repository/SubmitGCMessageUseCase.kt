/*
 * Exposes guest checkout message submission as a Flow that emits one ResultData from the
 * repository and completes.
 */
package com.lanlenor.valuetainment.data.guestcheckout.repository

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UserChatSubmitEntity
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutSubmitRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubmitGCMessageUseCase(private val guestCheckoutRepository: GuestCheckoutRepository) {
    /**
     * The request goes out only on collection, once per collector.
     */
    fun submitGCMessage(request: GuestCheckoutSubmitRequest): Flow<ResultData<UserChatSubmitEntity>> = flow {
        emit(guestCheckoutRepository.postSubmitGCMessage(request))
    }
}
