package com.lanlenor.valuetainment.data.guestcheckout.model

import com.lanlenor.valuetainment.data.authentication.model.Data

/**
 * status and the user come from the body; authToken is the reply's Authorization header and is
 * null when the header is absent.
 */
data class GuestCheckoutAuthenticateResponse(
    val status: String?,
    val data: Data?,
    val authToken: String?
)
