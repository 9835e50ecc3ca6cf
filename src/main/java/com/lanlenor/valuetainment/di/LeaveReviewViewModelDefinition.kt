/*
 * Builds a new LeaveReviewViewModel on each invocation, passing it FeedbackUseCase then
 * ChatsUseCase as resolved from the Koin scope; definition parameters are not read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.FeedbackUseCase
import com.lanlenor.valuetainment.ui.leavereview.LeaveReviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LeaveReviewViewModelDefinition :
    Function2<Scope, ParametersHolder, LeaveReviewViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LeaveReviewViewModel {
        // A missing definition for either use case throws here, before construction.
        return LeaveReviewViewModel(
            scope.get<FeedbackUseCase>(),
            scope.get<ChatsUseCase>()
        )
    }
}
