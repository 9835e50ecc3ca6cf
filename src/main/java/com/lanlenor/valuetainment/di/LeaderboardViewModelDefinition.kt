/*
 * Builds LeaderboardViewModel for Koin from the leaderboard use case, leagues repository, badges
 * handler and preferences, all looked up in the scope. Caller parameters are not read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.domain.LeaderboardUseCase
import com.lanlenor.valuetainment.feature.leaderboard.LeaderboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LeaderboardViewModelDefinition : Function2<Scope, ParametersHolder, LeaderboardViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LeaderboardViewModel {
        // BadgesHandler, LeaguesRepository and MinnectPreferences are the same types the badge
        // definitions request, so if the scope holds them as single instances, these view models
        // share them.
        return LeaderboardViewModel(
            leaderboardUseCase = scope.get<LeaderboardUseCase>(),
            leaguesRepository = scope.get<LeaguesRepository>(),
            badgesHandler = scope.get<BadgesHandler>(),
            preferences = scope.get<MinnectPreferences>()
        )
    }
}
