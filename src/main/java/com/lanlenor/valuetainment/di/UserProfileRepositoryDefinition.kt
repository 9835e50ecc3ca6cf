/*
 * Creates the UserProfileRepository for repositoryModule as a UserProfileRepositoryImpl whose
 * service is resolved from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.userprofile.repository.UserProfileRepository
import com.lanlenor.valuetainment.data.userprofile.repository.UserProfileRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserProfileRepositoryDefinition : (Scope, ParametersHolder) -> UserProfileRepository {
    /**
     * The service is matched by its declared type, and lookup parameters are not read.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): UserProfileRepository = UserProfileRepositoryImpl(
        service = scope.get()
    )
}
