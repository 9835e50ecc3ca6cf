/*
 * Wires an IndividualChatsViewModel to the chats use case, the preferences and the analytics
 * service, each resolved by type from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chatlist.individual.IndividualChatsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndividualChatsViewModelDefinition : Function2<Scope, ParametersHolder,
    IndividualChatsViewModel> {
  /**
   * The parameters holder is unused. If any of the three types has no unqualified binding, the
   * whole construction fails.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): IndividualChatsViewModel =
      IndividualChatsViewModel(
        chatsUseCase = scope.get<ChatsUseCase>(null, null),
        preferences = scope.get<MinnectPreferences>(null, null),
        analyticService = scope.get<AnalyticsService>(null, null),
      )
}
