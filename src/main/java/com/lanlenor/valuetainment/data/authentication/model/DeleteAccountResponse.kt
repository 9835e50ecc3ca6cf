/*
 * Gson model holding untyped data and a status string, with STATUS_SUCCESS defined for checking
 * that status.
 */
package com.lanlenor.valuetainment.data.authentication.model

import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(
    @SerializedName("data") val data: Any? = null,
    @SerializedName("status") val status: String? = null
){
    companion object {
        const val STATUS_SUCCESS = "success"
    }
}
