/*
 * Gson model that nests an optional password under a "user" key, with null defaults throughout.
 */
package com.lanlenor.valuetainment.data.authentication.model

import com.google.gson.annotations.SerializedName

data
class DeleteAccountEntity(
    @SerializedName("user") val user: User? = null
) {
    data class User(
        @SerializedName("password") val password: String? = null
    )
}
