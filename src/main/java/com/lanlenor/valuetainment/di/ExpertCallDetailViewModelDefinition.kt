/*
 * Assembles the expert-side call detail view model from six use cases held in the Koin scope. Each
 * is read into a local first, then all are handed to the constructor in a single call.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.CallDetailUseCase
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert.ExpertCallDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpertCallDetailViewModelDefinition : Function2<Scope, ParametersHolder, ExpertCallDetailViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ExpertCallDetailViewModel {
    val cuc = scope.get<ChatsUseCase>()
    val jvcuc = scope.get<JoinVideoCallUseCase>()
    val cduc = scope.get<CallDetailUseCase>()
    val crvcuc = scope.get<ConfirmRescheduledVideoCallUseCase>()
    val eauc = scope.get<ExpertAvailabilityUseCase>()
    val cvcuc = scope.get<ConfirmVideoCallUseCase>()
    // Arguments follow the constructor's parameter order, which differs from the lookup order
    // above. The chats use case comes first and the confirm-call use case last.
    return ExpertCallDetailViewModel(cuc, crvcuc, jvcuc, eauc, cduc,
    cvcuc)
  }
}
