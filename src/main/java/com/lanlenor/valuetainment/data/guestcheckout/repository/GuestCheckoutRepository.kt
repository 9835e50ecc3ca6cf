/*
 * Declares the three guest-checkout operations the rest of the app calls: registering a guest,
 * authenticating one and submitting a private-chat message. Register and submit report through
 * ResultData, while authenticate reports through OperationResult, so callers handle two different
 * result shapes. All three are suspend functions and must be called from a coroutine.
 */
package com.lanlenor.valuetainment.data.guestcheckout.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UserChatSubmitEntity
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateResponse
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterResponse
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutSubmitRequest

interface GuestCheckoutRepository {
    suspend fun postGuestCheckoutRegister(guestCheckoutRegisterRequest: GuestCheckoutRegisterRequest): ResultData<GuestCheckoutRegisterResponse>
    suspend fun postSubmitGCMessage(guestCheckoutSubmitRequest: GuestCheckoutSubmitRequest):ResultData<UserChatSubmitEntity>
    suspend fun postGCAuthenticate(guestCheckoutAuthenticateRequest: GuestCheckoutAuthenticateRequest):OperationResult<GuestCheckoutAuthenticateResponse>
}
