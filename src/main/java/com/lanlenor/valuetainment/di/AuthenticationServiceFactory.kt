/*
 * Gives Koin an AuthenticationService by taking the scope's default Retrofit instance and having
 * Retrofit generate a proxy for the interface.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.authentication.remote.AuthenticationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AuthenticationServiceFactory : Function2<Scope, ParametersHolder, AuthenticationService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AuthenticationService {
        // An unqualified get resolves the default Retrofit binding, not the one named
        // circlesRetrofit.
        return scope.get<Retrofit>().create(AuthenticationService::class.java)
    }
}
