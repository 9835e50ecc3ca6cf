/*
 * Builds RescheduleViewModel with the same two lookups as RescheduleViewModelDefinition, but as a
 * separate Function2 object.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.SuggestDateTimeUseCase
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.RescheduleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RescheduleViewModelSecondDefinition :
    Function2<Scope, ParametersHolder, RescheduleViewModel> {
  /**
   * A change to RescheduleViewModel's constructor needs the same edit here and in
   * RescheduleViewModelDefinition, because each lists its own arguments.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RescheduleViewModel =
      RescheduleViewModel(scope.get<ExpertAvailabilityForExpertsUseCase>(),
      scope.get<SuggestDateTimeUseCase>())
}
