/*
 * Koin factory for DeviceInformationUseCase that resolves a DevicesRepository from the given scope
 * and passes it to the constructor.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.repository.DevicesRepository
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInformationUseCaseFactory :
    Function2<Scope, ParametersHolder, DeviceInformationUseCase> {
    /**
     * A missing DevicesRepository definition makes scope.get throw, so that binding must exist in
     * a loaded module.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeviceInformationUseCase = DeviceInformationUseCase(
        scope.get<DevicesRepository>()
    )
}
