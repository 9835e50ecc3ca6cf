/*
 * Creates the ProfileRepository for repositoryModule as a ProfileRepositoryImp given three
 * scope-resolved dependencies: a profile data source, a service and preferences.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryDefinition : (Scope, ParametersHolder) -> ProfileRepository {
    /**
     * Each argument is matched by its parameter's type, and lookup parameters are not read.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ProfileRepository =
        ProfileRepositoryImp(
            profileDataSource = scope.get(),
            service = scope.get(),
            preferences = scope.get()
        )
}
