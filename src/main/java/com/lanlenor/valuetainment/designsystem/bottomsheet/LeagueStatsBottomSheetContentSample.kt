/*
 * Holds a composable lambda that renders LeagueStatsBottomSheetContent with fixed sample arguments
 * for preview or display.
 */
package com.lanlenor.valuetainment.designsystem.bottomsheet

import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace

internal val leagueStatsBottomSheetContentSample: @Composable () -> Unit = { LeagueStatsBottomSheetContent(true, "", LeagueTopPlace.GOLD, "Jordan Sample", 700, 1500, 320, 200, 100) }
