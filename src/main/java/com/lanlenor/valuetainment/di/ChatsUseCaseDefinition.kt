/*
 * Creates a ChatsUseCase from the ChatRepository found in the Koin scope, so the repository must
 * be registered there first.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.domain.ChatsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ChatsUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    ChatsUseCase(
        scope.get<ChatRepository>(),
    )
}
