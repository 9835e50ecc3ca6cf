/*
 * Groups a user's league weight and type with current and previous rank and scores.
 */
package com.lanlenor.valuetainment.data.leagues.model

data class PersonalStatsModel(
    val leagueWeight: LeagueWeight?,
    val leagueUserType: LeagueUserType?,
    val rank: Int,
    val previousRank: Int,
    val scoreCurrent: Int,
    val scoreTotal: Int
)
