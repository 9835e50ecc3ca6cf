/*
 * A thin use case that hands the guest authenticate request straight to GuestCheckoutRepository
 * and returns its OperationResult unchanged, adding no checks, retries or caching.
 */
package com.lanlenor.valuetainment.data.guestcheckout.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateRequest
import com.lanlenor.valuetainment.data.guestcheckout.model.GuestCheckoutAuthenticateResponse

/**
 * The repository is the only dependency, and no state is kept between calls.
 */
class GuestCheckoutAuthenticateUseCase(
    private val guestCheckoutRepository: GuestCheckoutRepository
) {
    /**
     * One authenticate call; the token and user are in the Success data.
     */
    suspend fun postGCAuthenticate(request: GuestCheckoutAuthenticateRequest): OperationResult<GuestCheckoutAuthenticateResponse> =
        guestCheckoutRepository.postGCAuthenticate(request)
}
