/*
 * Carries one optional rank, which defaults to 0 and can be passed between Android components as a
 * Parcelable.
 */
package com.lanlenor.valuetainment.data.home.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LeaderBoardHomeDto(@SerializedName("rank") val rank: Int? = 0) : Parcelable
