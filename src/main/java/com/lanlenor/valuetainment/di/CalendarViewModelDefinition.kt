/*
 * Wires the calendar view model from the Koin scope. It resolves seven domain use cases, the
 * MinnectPreferences store and the AnalyticsService, then passes them straight into the
 * constructor in one expression.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallFromGuestUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase
import com.lanlenor.valuetainment.domain.SettingsExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.calendar.CalendarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalendarViewModelDefinition : Function2<Scope, ParametersHolder, CalendarViewModel> {
  /**
   * Lookups happen only when invoke runs, not when this object is loaded. Every one of the nine
   * types must already be registered in the scope, or the view model cannot be built.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarViewModel = CalendarViewModel(scope.get<ScheduledCallsGetUseCase>(),
      scope.get<JoinVideoCallUseCase>(), scope.get<ConfirmVideoCallUseCase>(),
      scope.get<ConfirmRescheduledVideoCallUseCase>(), scope.get<SettingsExpertAvailabilityUseCase>(),
      scope.get<ConfirmVideoCallFromGuestUseCase>(), scope.get<ExpertAvailabilityUseCase>(),
      scope.get<MinnectPreferences>(), scope.get<AnalyticsService>())
}
