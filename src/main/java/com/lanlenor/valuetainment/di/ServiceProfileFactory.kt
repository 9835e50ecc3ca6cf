/*
 * Provides Koin with a ServiceProfile implementation that Retrofit generates from the interface,
 * using the scope's unqualified Retrofit and so its shared client and base URL.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.profile.remote.ServiceProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ServiceProfileFactory : Function2<Scope, ParametersHolder, ServiceProfile> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ServiceProfile {
        return scope.get<Retrofit>().create(ServiceProfile::class.java)
    }
}
