/*
 * Gives Koin a ServiceTransactionHistory implementation by resolving Retrofit from the same scope
 * and letting it generate the interface's HTTP client.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.remote.ServiceTransactionHistory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceTransactionHistoryFactory: (Scope, ParametersHolder) -> ServiceTransactionHistory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceTransactionHistory {
        return scope.get<Retrofit>().create(ServiceTransactionHistory::class.java)
    }
}
