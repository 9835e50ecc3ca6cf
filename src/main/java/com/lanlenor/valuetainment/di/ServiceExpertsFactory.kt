/*
 * Gives Koin a ServiceExperts implementation by resolving Retrofit from the same scope and letting
 * it generate the interface's HTTP client.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.remote.ServiceExperts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceExpertsFactory: (Scope, ParametersHolder) -> ServiceExperts {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceExperts {
        return scope.get<Retrofit>().create(ServiceExperts::class.java)
    }
}
