/*
 * Creates the ChatRepository that repositoryModule registers, as a ChatRepositoryImpl given two
 * dependencies from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.chat.repository.ChatRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatRepositoryDefinition : (Scope, ParametersHolder) -> ChatRepository {
    /**
     * Each scope.get() takes its type from the positional constructor parameter it fills, and
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ChatRepository =
        ChatRepositoryImpl(
            scope.get(),
            scope.get()
        )
}
