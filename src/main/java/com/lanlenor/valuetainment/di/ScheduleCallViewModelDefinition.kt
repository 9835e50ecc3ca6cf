/*
 * Gives Koin a factory for ScheduleCallViewModel that resolves use cases for expert availability,
 * payment methods, call scheduling and device information from the scope on every invoke.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.ScheduleCallUseCase
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduleCallViewModelDefinition : Function2<Scope, ParametersHolder, ScheduleCallViewModel> {
    /**
     * The four arguments are resolved left to right and passed positionally in constructor order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ScheduleCallViewModel =
        ScheduleCallViewModel(
            scope.get<ExpertAvailabilityUseCase>(),
            scope.get<PaymentMethodsUseCase>(),
            scope.get<ScheduleCallUseCase>(),
            scope.get<DeviceInformationUseCase>(),
        )
}
