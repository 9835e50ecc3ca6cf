/*
 * Adapts the getLabel extension into a lambda that maps a LeagueUserType to its label string.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.base.selectors.compose.getLabel
import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType

private val LeagueUserTypeLabel: (LeagueUserType) -> String = { it.getLabel() }
