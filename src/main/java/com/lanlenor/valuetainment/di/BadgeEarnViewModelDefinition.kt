/*
 * Supplies Koin with a BadgeEarnViewModel built from the leagues repository, preferences and
 * badges handler in the scope, plus a badge id from the injection parameters. The id is matched by
 * type rather than read by position, and resolution stops with DefinitionParameterException when
 * no String was passed.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.feature.badgeearn.BadgeEarnViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object BadgeEarnViewModelDefinition :
    Function2<Scope, ParametersHolder, BadgeEarnViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BadgeEarnViewModel {
        // Matching by type means the id need not sit at index 0. For example, parametersOf("b1")
        // gives badgeId "b1", while empty parameters throw instead of building a ViewModel with no
        // badge.
        return BadgeEarnViewModel(
            leaguesRepository = scope.get<LeaguesRepository>(),
            preferences = scope.get<MinnectPreferences>(),
            badgesHandler = scope.get<BadgesHandler>(),
            // The first String parameter is required
            badgeId = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(
                    "No value found for type '" + String::class.getFullName() + "'"
                )
        )
    }
}
