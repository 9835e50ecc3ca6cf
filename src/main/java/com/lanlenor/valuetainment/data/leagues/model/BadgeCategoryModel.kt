/*
 * Parcelable badge category read from JSON; the BigInteger id allows identifiers wider than Long.
 */
package com.lanlenor.valuetainment.data.leagues.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

@Parcelize
data class BadgeCategoryModel(
    @SerializedName("id") val id: BigInteger,
    @SerializedName("name") val name: String = "",
) : Parcelable
