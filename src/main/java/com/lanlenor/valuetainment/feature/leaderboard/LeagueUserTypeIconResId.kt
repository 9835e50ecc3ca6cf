/*
 * Adapts the getIconResId extension on LeagueUserType into a lambda that returns a resource id, or
 * null.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.base.selectors.compose.getIconResId
import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType

private val LeagueUserTypeIconResId: (LeagueUserType) -> Int? = { it.getIconResId() }
