/*
 * Badge list body: badges nested by year and then by month under "years", plus a flat
 * "latest_badges" list beside them.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel

data class BadgesListResponseData(
    @SerializedName("years")
    val years: List<BadgesListResponseDataYear> = emptyList(),
    @SerializedName("latest_badges")
    val latestBadges: List<PlayerBadgeModel> = emptyList(),
)
