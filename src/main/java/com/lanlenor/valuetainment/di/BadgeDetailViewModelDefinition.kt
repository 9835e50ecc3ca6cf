/*
 * Creates a BadgeDetailViewModel from the leagues repository and preferences found in the Koin
 * scope, plus two nullable badge ids that the caller supplies as injection parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.feature.badgedetail.BadgeDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BadgeDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, BadgeDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BadgeDetailViewModel {
        // Parameters are read by position, with index 0 as the expert badge id and index 1 as the
        // user badge id, so callers pass both in that order even when one is null.
        return BadgeDetailViewModel(
            leaguesRepository = scope.get<LeaguesRepository>(),
            preferences = scope.get<MinnectPreferences>(),
            expertBadgeId = params.get<String?>(0),
            userBadgeId = params.get<String?>(1)

        )
    }
}
