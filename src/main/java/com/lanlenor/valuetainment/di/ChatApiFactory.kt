/*
 * Supplies Koin with a ChatApi proxy created by the scope's unqualified Retrofit instance, so
 * calls use that instance's client and base URL.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.chat.api.ChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ChatApiFactory : Function2<Scope, ParametersHolder, ChatApi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ChatApi {
        return scope.get<Retrofit>().create(ChatApi::class.java)
    }
}
