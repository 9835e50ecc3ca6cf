/*
 * Builds a new ExpertPricesViewModel on each invocation, combining UserDataUseCase,
 * ExpertRatesUseCase and ProfileRepository resolved from the Koin scope; nothing is taken from the
 * definition parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.domain.ExpertRatesUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.feature.prices.ExpertPricesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpertPricesViewModelDefinition :
    Function2<Scope, ParametersHolder, ExpertPricesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExpertPricesViewModel {
        // A missing definition makes the matching lookup throw before construction.
        return ExpertPricesViewModel(
            scope.get<UserDataUseCase>(),
            scope.get<ExpertRatesUseCase>(),
            scope.get<ProfileRepository>()
        )
    }
}
