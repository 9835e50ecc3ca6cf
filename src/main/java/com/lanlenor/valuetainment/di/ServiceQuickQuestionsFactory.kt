/*
 * Provides Koin with a ServiceQuickQuestions implementation generated by Retrofit from the
 * interface, using the scope's unqualified Retrofit instance rather than the circles one, so it
 * shares that client.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.quickQuestions.remote.ServiceQuickQuestions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ServiceQuickQuestionsFactory : Function2<Scope, ParametersHolder, ServiceQuickQuestions> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ServiceQuickQuestions {
        return scope.get<Retrofit>().create(ServiceQuickQuestions::class.java)
    }
}
