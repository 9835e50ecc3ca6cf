package com.lanlenor.valuetainment.data.guestcheckout.model

import com.google.gson.annotations.SerializedName

/**
 * The guest's email, nested under a top-level "user" key.
 */
data class GuestCheckoutAuthenticateRequest(
    @SerializedName("user") val user: User
) {
    data class User(
        @SerializedName("email") val email: String
    )
}
