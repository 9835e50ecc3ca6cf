/*
 * Adapts the getIconResId extension on LeagueWeight into a lambda that returns a nullable resource
 * id.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.base.selectors.compose.getIconResId
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight

private val LeagueWeightIconResId: (LeagueWeight) -> Int? = { it.getIconResId() }
