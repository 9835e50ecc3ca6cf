/*
 * Wires CircleInfoViewModel for Koin with the use cases for leaving and deleting a circle and with
 * the preferences, all resolved from the scope when invoke runs. No parameters are used.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.domain.circles.DeleteCircleUseCase
import com.lanlenor.valuetainment.domain.circles.LeavePaidFreeCircleUseCase
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CircleInfoViewModelDefinition :
    Function2<Scope, ParametersHolder, CircleInfoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CircleInfoViewModel {
        // If any of the three types cannot be resolved, scope.get throws, so the ViewModel is
        // never created with only part of its dependencies.
        return CircleInfoViewModel(
            leavePaidFreeCircleUseCase = scope.get<LeavePaidFreeCircleUseCase>(),
            deleteCircleUseCase = scope.get<DeleteCircleUseCase>(),
            preferences = scope.get<MinnectPreferences>()
        )
    }
}
