package com.lanlenor.valuetainment.data.guestcheckout.model

import com.lanlenor.valuetainment.data.authentication.model.Data

/**
 * The top-level status and the registered guest user, read by hand from the register reply.
 */
data class GuestCheckoutRegisterResponse(
    val status: String?,
    val data: Data?
)
