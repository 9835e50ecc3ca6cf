/*
 * Creates HomeExpertViewModel from ten dependencies resolved by Koin: a leagues repository, eight
 * domain use cases and a BadgesHandler. Unlike the other definitions in this package, it reaches
 * into the data layer for the repository instead of going only through domain types.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAccountBalanceUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.VerifyAccountUseCase
import com.lanlenor.valuetainment.ui.dashboardexpert.home.HomeExpertViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeExpertViewModelDefinition : Function2<Scope, ParametersHolder, HomeExpertViewModel> {
  /**
   * The ten lookups run left to right when invoke is called. A missing registration for any one of
   * them stops the view model from being created, and the lookups before it have already run.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): HomeExpertViewModel = HomeExpertViewModel(scope.get<LeaguesRepository>(),
      scope.get<ExpertAccountBalanceUseCase>(), scope.get<ScheduledCallsGetUseCase>(),
      scope.get<ConfirmVideoCallUseCase>(), scope.get<JoinVideoCallUseCase>(),
      scope.get<ConfirmRescheduledVideoCallUseCase>(), scope.get<DeviceInformationUseCase>(),
      scope.get<VerifyAccountUseCase>(), scope.get<UserDataUseCase>(), scope.get<BadgesHandler>())
}
