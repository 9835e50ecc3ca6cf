/*
 * Wraps one ComplaintEntity under the top-level JSON key "complaint", for use as a request body.
 */
package com.lanlenor.valuetainment.data.complaints.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintRequest(
    @SerializedName("complaint")
    val complaint : ComplaintEntity
) : Parcelable
