/*
 * Supplies a CallDetailViewModel by resolving five use cases from the Koin scope into locals and
 * passing them to the constructor. The locals are fetched in one order and passed in another.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.CallDetailUseCase
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.FeedbackUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual.CallDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallDetailViewModelDefinition : Function2<Scope, ParametersHolder, CallDetailViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder):
      CallDetailViewModel {
    val jvcuc = scope.get<JoinVideoCallUseCase>()
    val cduc = scope.get<CallDetailUseCase>()
    val eauc = scope.get<ExpertAvailabilityUseCase>()
    val crvcuc = scope.get<ConfirmRescheduledVideoCallUseCase>()
    val fuc = scope.get<FeedbackUseCase>()
    // The argument order here, not the order of the lookups above, must match the constructor.
    // Reordering the lookups does not change what is passed.
    return CallDetailViewModel(crvcuc, jvcuc, eauc, cduc, fuc)
  }
}
