/*
 * Creates the CirclesChatMicroService proxy for Koin so its calls use the circles client and base
 * URL instead of the default Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.service.CirclesChatMicroService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CirclesChatServiceFactory : Function2<Scope, ParametersHolder, CirclesChatMicroService> {
    /**
     * The named lookup throws if nothing is bound under exactly "circlesRetrofit", so the string
     * must match the module's qualifier.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CirclesChatMicroService {
        // Uses the separately configured Retrofit instance for the circles backend
        return scope.get<Retrofit>(named("circlesRetrofit")).create(CirclesChatMicroService::class.java)
    }
}
