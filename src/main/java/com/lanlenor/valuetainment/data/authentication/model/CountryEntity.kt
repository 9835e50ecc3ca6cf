/*
 * Parcelable country record that Gson fills from the JSON keys named in each @SerializedName.
 */
package com.lanlenor.valuetainment.data.authentication.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * id and name must be passed when it is built in Kotlin, active defaults to false, and the other
 * fields default to null.
 */
@Parcelize
data class CountryEntity(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("alpha2_code") val alpha2_code: String? = null,
    @SerializedName("active") val active: Boolean? = false,
    @SerializedName("flag_url") val flag_url: String? = null,
    @SerializedName("phoneCode") val phoneCode: String? = null
) : Parcelable
