/*
 * Builds EditExpertDetailsViewModel for Koin from the top categories use case and the profile edit
 * use case in the scope. Parameters are not read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ProfileEditUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.feature.editexpertprofile.EditExpertDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditExpertDetailsViewModelDefinition :
    Function2<Scope, ParametersHolder, EditExpertDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditExpertDetailsViewModel {
        // Each named argument binds one scoped type to its constructor slot, so the order of these
        // two lines does not matter.
        return EditExpertDetailsViewModel(
            topCategoriesUseCase = scope.get<TopCategoriesUseCase>(),
            profileEditUseCase = scope.get<ProfileEditUseCase>()
        )
    }
}
