/*
 * Produces the reschedule-request view model from three Koin lookups: the two expert availability
 * use cases and the device information use case.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.feature.requestreschedule.RequestRescheduleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestRescheduleViewModelDefinition :
    Function2<Scope, ParametersHolder, RequestRescheduleViewModel> {
  /**
   * The two availability use cases are requested as separate types, so each resolves its own
   * registration.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RequestRescheduleViewModel =
      RequestRescheduleViewModel(scope.get<ExpertAvailabilityUseCase>(),
      scope.get<ExpertAvailabilityForExpertsUseCase>(), scope.get<DeviceInformationUseCase>())
}
