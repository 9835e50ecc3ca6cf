/*
 * Resolves the two use cases a CirclesShareViewModel needs from a Koin scope and returns a new
 * instance on every call, ignoring the supplied parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.circles.SubscribeToCircleUseCase
import com.lanlenor.valuetainment.feature.circles.CirclesShareViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.SubscriptionRenewalUseCase

internal object CirclesShareViewModelDefinition : Function2<Scope, ParametersHolder,
    CirclesShareViewModel> {
  /**
   * The SubscriptionRenewalUseCase binding is passed as the renewSubscriptionUseCase argument, so
   * the parameter name and the resolved type differ.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): CirclesShareViewModel =
      CirclesShareViewModel(
        subscribeToCircleUseCase = scope.get<SubscribeToCircleUseCase>(null, null),
        renewSubscriptionUseCase = scope.get<SubscriptionRenewalUseCase>(null, null),
      )
}
