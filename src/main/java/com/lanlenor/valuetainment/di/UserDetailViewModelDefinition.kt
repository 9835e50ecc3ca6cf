/*
 * Assembles a UserDetailViewModel from the profile use case, the leagues repository and the expert
 * circles use case, each resolved by type from the Koin scope. No parameters are read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.domain.UserProfileUseCase
import com.lanlenor.valuetainment.domain.circles.GetExpertCirclesUseCase
import com.lanlenor.valuetainment.feature.userdetail.UserDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDetailViewModelDefinition : Function2<Scope, ParametersHolder, UserDetailViewModel> {
  /**
   * The GetExpertCirclesUseCase binding is handed to the getExpertCircles argument.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): UserDetailViewModel = UserDetailViewModel(
        userProfileUseCase = scope.get<UserProfileUseCase>(null, null),
        leaguesRepository = scope.get<LeaguesRepository>(null, null),
        getExpertCircles = scope.get<GetExpertCirclesUseCase>(null, null),
      )
}
