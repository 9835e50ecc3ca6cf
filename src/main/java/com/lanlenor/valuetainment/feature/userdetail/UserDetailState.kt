/*
 * Holds one user's profile for the user detail screen: name, optional social links and stats,
 * league standing and recent badges.
 */
package com.lanlenor.valuetainment.feature.userdetail

import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel

/**
 * Only id and names are required; nullable text fields default to empty strings, so callers may
 * see either "" or null.
 */
data class UserDetailState(
    val id: String,
    val firstName: String,
    val lastName: String,
    val urlPicture: String? = "",
    val city: String? = "",
    val country: String? = "",
    val byline: String? = "",
    val biography: String? = "",
    val webSiteUrl: String? = "",
    val profileViewCount: Int? = 0,
    val linkedinUrl: String? = "",
    val twitterUrl: String? = "",
    val instagramUrl: String? = "",
    val totalConsultations: String? = "",
    val uniqueExpertInteractions: String? = "",
    val leagueTopPlace: LeagueTopPlace? = null,
    val latestBadges: List<PlayerBadgeModel> = emptyList(),
    val chatServiceId: String? = null
) {
    /**
     * Computed on each read and left out of equals and copy; an empty lastName leaves a trailing
     * space, as in "Ana ".
     */
    val fullName get() = "$firstName $lastName"
}
