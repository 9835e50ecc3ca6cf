/*
 * Supplies Koin with a ServiceTopCategories client, generated by the Retrofit instance that the
 * same scope resolves, so it shares that instance's setup.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.remote.ServiceTopCategories
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceTopCategoriesFactory: (Scope, ParametersHolder) -> ServiceTopCategories {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceTopCategories {
        return scope.get<Retrofit>().create(ServiceTopCategories::class.java)
    }
}
