/*
 * Returns a SplashViewModel whose only dependency, the account switch use case, is resolved from
 * the Koin scope; the parameters argument is ignored.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.SwitchAccountUseCase
import com.lanlenor.valuetainment.ui.splashonboarding.SplashViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, ParametersHolder, SplashViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): SplashViewModel = SplashViewModel(
        switchAccountUseCase = scope.get<SwitchAccountUseCase>(null, null),
      )
}
