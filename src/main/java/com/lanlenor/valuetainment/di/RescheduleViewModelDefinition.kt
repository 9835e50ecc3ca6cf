/*
 * Builds RescheduleViewModel from the expert-facing availability use case and the date-time
 * suggestion use case, both taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.SuggestDateTimeUseCase
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.RescheduleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RescheduleViewModelDefinition :
    Function2<Scope, ParametersHolder, RescheduleViewModel> {
  /**
   * Resolution happens on each call of invoke, against whatever scope Koin passes in.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RescheduleViewModel =
      RescheduleViewModel(scope.get<ExpertAvailabilityForExpertsUseCase>(),
      scope.get<SuggestDateTimeUseCase>())
}
