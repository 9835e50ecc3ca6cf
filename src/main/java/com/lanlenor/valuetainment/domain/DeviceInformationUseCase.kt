/*
 * Wraps a `DeviceEntity` in a `DeviceRequest` and sends it through `DevicesRepository.devices`.
 * The repository's result is returned unchanged, with no mapping or preference writes.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceRequest
import com.lanlenor.valuetainment.data.dashboard.home.repository.DevicesRepository

class DeviceInformationUseCase(
    private val devicesRepository: DevicesRepository,
) {
    suspend fun execute(
        device: DeviceEntity,
    ): OperationResult<DeviceEntity> {
        return devicesRepository.devices(DeviceRequest(device))
    }
}
