/*
 * Tells Koin how to assemble the ProfileViewModel from the becomeexpert package. Each invoke pulls
 * six use cases out of the scope and hands them to the constructor: profile editing, top
 * categories, profile pictures, new-profile creation, the countries list and expert rates.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.CreateNewProfileUseCase
import com.lanlenor.valuetainment.domain.ExpertRatesUseCase
import com.lanlenor.valuetainment.domain.FetchCountriesListUseCase
import com.lanlenor.valuetainment.domain.ProfileEditUseCase
import com.lanlenor.valuetainment.domain.ProfilePictureUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    /**
     * Arguments are positional and must match the constructor's parameter order exactly.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ProfileViewModel =
        ProfileViewModel(
            scope.get<ProfileEditUseCase>(),
            scope.get<TopCategoriesUseCase>(),
            scope.get<ProfilePictureUseCase>(),
            scope.get<CreateNewProfileUseCase>(),
            scope.get<FetchCountriesListUseCase>(),
            scope.get<ExpertRatesUseCase>(),
        )
}
