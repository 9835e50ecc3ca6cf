/*
 * Builds a new CircleDetailViewModel on each invocation from JoinCircleUseCase and
 * CancelWaitListUseCase resolved in the Koin scope; no caller parameters are read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.circles.CancelWaitListUseCase
import com.lanlenor.valuetainment.domain.circles.JoinCircleUseCase
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CircleDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, CircleDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CircleDetailViewModel {
        // Both lookups run before construction, so a missing definition throws and no view model
        // is produced.
        return CircleDetailViewModel(
            scope.get<JoinCircleUseCase>(),
            scope.get<CancelWaitListUseCase>()
        )
    }
}
