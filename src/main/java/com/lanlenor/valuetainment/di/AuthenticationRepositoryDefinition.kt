/*
 * Creates the AuthenticationRepository that repositoryModule registers, as an
 * AuthenticationRepositoryImp wired to its remote source.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.AuthenticationRepository
import com.lanlenor.valuetainment.data.authentication.AuthenticationRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationRepositoryDefinition :
    (Scope, ParametersHolder) -> AuthenticationRepository {
    /**
     * remote is looked up in the Koin scope by its declared type, and any parameters passed at
     * lookup are unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): AuthenticationRepository =
        AuthenticationRepositoryImp(
            remote = scope.get()
        )
}
