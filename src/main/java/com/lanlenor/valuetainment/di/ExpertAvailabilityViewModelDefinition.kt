/*
 * Builds a new ExpertAvailabilityViewModel on each invocation from
 * SettingsExpertAvailabilityUseCase and SaveExpertAvailabilityUseCase resolved in the Koin scope;
 * definition parameters are not read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.SaveExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.SettingsExpertAvailabilityUseCase
import com.lanlenor.valuetainment.feature.expertavailability.ExpertAvailabilityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpertAvailabilityViewModelDefinition :
    Function2<Scope, ParametersHolder, ExpertAvailabilityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExpertAvailabilityViewModel {
       // The order is positional, with the settings use case first; because the two types differ,
       // a swapped order is caught by the compiler.
       return ExpertAvailabilityViewModel(
           scope.get<SettingsExpertAvailabilityUseCase>(),
           scope.get<SaveExpertAvailabilityUseCase>()
       )
    }
}
