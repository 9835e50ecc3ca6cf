/*
 * Describes a badge a player has won; Gson fills it from JSON keys named by SerializedName, and
 * Parcelize makes it Parcelable for passing between Android components.
 */
package com.lanlenor.valuetainment.data.leagues.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

@Parcelize
data class PlayerBadgeModel(
    @SerializedName("id")
    val id: BigInteger,
    @SerializedName("won_at")
    val wonAt: String? = null,
    @SerializedName("new")
    val isNew: Boolean? = null,
    @SerializedName("leaderboard_badge")
    val badge: BadgeModel
) : Parcelable
