/*
 * Parcelable pair of an id and a question, mapped by Gson. Both fields are nullable but have no
 * defaults.
 */
package com.lanlenor.valuetainment.data.authentication.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpertFaq(
    @SerializedName("id") val id: Int?,
    @SerializedName("question") val question: String?
) : Parcelable
