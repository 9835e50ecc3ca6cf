/*
 * Forwards each repository call unchanged to GuestCheckoutDataSource, which already implements the
 * same interface and does all the network work, error handling and parsing. It adds no state,
 * caching or threading, so results and failures reach callers exactly as the data source produced
 * them. Only submission switches to the IO dispatcher inside the data source; the other two rely
 * on Retrofit's suspend support.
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

/**
 * Depends on the concrete data source type, not on the interface.
 */
class GuestCheckoutRepositoryImpl(private val remote:GuestCheckoutDataSource ):GuestCheckoutRepository
    {
        override suspend fun postGuestCheckoutRegister(guestCheckoutRegisterRequest: GuestCheckoutRegisterRequest):ResultData<GuestCheckoutRegisterResponse>
        {
            return remote.postGuestCheckoutRegister(guestCheckoutRegisterRequest)
        }

        override suspend fun postSubmitGCMessage(guestCheckoutSubmitRequest: GuestCheckoutSubmitRequest): ResultData<UserChatSubmitEntity> {
            return remote.postSubmitGCMessage(guestCheckoutSubmitRequest)
        }

        override suspend fun postGCAuthenticate(guestCheckoutAuthenticateRequest: GuestCheckoutAuthenticateRequest): OperationResult<GuestCheckoutAuthenticateResponse> {
            return remote.postGCAuthenticate(guestCheckoutAuthenticateRequest)
        }

}
