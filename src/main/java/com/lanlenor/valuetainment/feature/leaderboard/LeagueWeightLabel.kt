/*
 * Adapts the getLabel extension into a lambda that maps a LeagueWeight to its label string.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.base.selectors.compose.getLabel
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight

private val LeagueWeightLabel: (LeagueWeight) -> String = { it.getLabel() }
