/*
 * Supplies Koin with a ServiceExpertAccountBalance client, generated by the Retrofit instance
 * resolved from the same scope, so its calls use that instance's configuration.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.remote.ServiceExpertAccountBalance
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceExpertAccountBalanceFactory: (Scope, ParametersHolder) -> ServiceExpertAccountBalance {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceExpertAccountBalance {
        return scope.get<Retrofit>().create(ServiceExpertAccountBalance::class.java)
    }
}
