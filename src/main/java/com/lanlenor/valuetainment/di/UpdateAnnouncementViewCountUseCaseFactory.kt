/*
 * Builds an UpdateAnnouncementViewCountUseCase for Koin, taking its PublicQnAsRepository from the
 * scope that resolves the definition.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepository
import com.lanlenor.valuetainment.domain.UpdateAnnouncementViewCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateAnnouncementViewCountUseCaseFactory: Function2<Scope, ParametersHolder, UpdateAnnouncementViewCountUseCase> {
    /**
     * The parameters holder is ignored, and a missing PublicQnAsRepository binding makes scope.get
     * throw during injection.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UpdateAnnouncementViewCountUseCase(
        scope.get<PublicQnAsRepository>(),
    )
}
