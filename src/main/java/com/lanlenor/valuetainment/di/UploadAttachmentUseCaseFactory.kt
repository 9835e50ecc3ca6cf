/*
 * Builds an UploadAttachmentUseCase for Koin from two scope-resolved dependencies, a
 * CirclesRepository and a ChatFileApi.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.chat.api.ChatFileApi
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.UploadAttachmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UploadAttachmentUseCaseFactory: Function2<Scope, ParametersHolder, UploadAttachmentUseCase> {
    /**
     * Arguments are resolved in the order of the constructor parameters, the repository and then
     * the file API, and either missing binding makes get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UploadAttachmentUseCase(
        scope.get<CirclesRepository>(),
        scope.get<ChatFileApi>(),
    )
}
