/*
 * Tells Koin how to build a VideoCallViewModel. Invoke looks up use cases for joining a call,
 * ending it for all, requesting extra time, answering a time-addition request and fetching call
 * details, then passes them in that order.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.CallDetailUseCase
import com.lanlenor.valuetainment.domain.EndCallForAllUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.RequestExtraTimeUseCase
import com.lanlenor.valuetainment.domain.TimeAdditionAnswerUseCase
import com.lanlenor.valuetainment.ui.videocall.VideoCallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoCallViewModelDefinition : Function2<Scope, ParametersHolder, VideoCallViewModel> {
    /**
     * If any lookup fails, scope.get throws and no view model is built.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): VideoCallViewModel =
        VideoCallViewModel(
            scope.get<JoinVideoCallUseCase>(),
            scope.get<EndCallForAllUseCase>(),
            scope.get<RequestExtraTimeUseCase>(),
            scope.get<TimeAdditionAnswerUseCase>(),
            scope.get<CallDetailUseCase>(),
        )
}
