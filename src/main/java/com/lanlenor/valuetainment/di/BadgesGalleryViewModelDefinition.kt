/*
 * Resolves the dependencies of BadgesGalleryViewModel from the Koin scope and passes through two
 * optional ids that the caller gives as injection parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.feature.badgesgallery.BadgesGalleryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BadgesGalleryViewModelDefinition :
    Function2<Scope, ParametersHolder, BadgesGalleryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BadgesGalleryViewModel {
        // Index 0 is read as the expert id and index 1 as the user id. Both are nullable, so a
        // caller passes null for whichever one it lacks but still fills both positions.
        return BadgesGalleryViewModel(
            leaguesRepository = scope.get<LeaguesRepository>(),
            preferences = scope.get<MinnectPreferences>(),
            badgesHandler = scope.get<BadgesHandler>(),
            expertId = params.get<String?>(0),
            userId = params.get<String?>(1)
        )
    }
}
