/*
 * Builds a CircleChatViewModel from a Koin scope: the object works as a factory function that
 * takes a scope and parameters, pulls three use cases from the scope by type and ignores the
 * parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.circles.SubscribeToCircleUseCase
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import com.lanlenor.valuetainment.feature.circles.chat.CircleChatViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CircleChatViewModelDefinition : Function2<Scope, ParametersHolder,
    CircleChatViewModel> {
  /**
   * Each get passes no qualifier and no parameters, so the unqualified binding for each type is
   * used. If any of the three is not bound, resolution fails and no view model is built.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): CircleChatViewModel = CircleChatViewModel(
        chatsUseCase = scope.get<ChatsUseCase>(null, null),
        subscribeToCircleUseCase = scope.get<SubscribeToCircleUseCase>(null, null),
        subscriptionInfoUseCase = scope.get<SubscriptionInfoUseCase>(null, null),
      )
}
