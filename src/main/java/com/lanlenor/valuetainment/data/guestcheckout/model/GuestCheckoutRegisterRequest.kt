package com.lanlenor.valuetainment.data.guestcheckout.model

import com.google.gson.annotations.SerializedName

/**
 * The guest's name and email, nested under a top-level "user" key.
 */
data class GuestCheckoutRegisterRequest(
    @SerializedName("user") val user: User
) {
    data class User(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("email") val email: String
    )
}
