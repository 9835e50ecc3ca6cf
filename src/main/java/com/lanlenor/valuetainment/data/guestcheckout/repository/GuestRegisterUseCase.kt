/*
 * Wraps the guest checkout registration call in a cold Flow that emits the repository's single
 * ResultData and then completes.
 */
package com.lanlenor.valuetainment.data.guestcheckout.repository

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutRegisterResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GuestRegisterUseCase(
    private val guestCheckoutRepository: GuestCheckoutRepository
){
   /**
    * Nothing is sent until collection, and each new collector triggers another registration call.
    */
   fun execute(request: GuestCheckoutRegisterRequest): Flow<ResultData<GuestCheckoutRegisterResponse>> = flow {
       emit(guestCheckoutRepository.postGuestCheckoutRegister(request))
   }
}
