package com.lanlenor.valuetainment.data.dashboard.home.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceRequest

/**
 * Contract for sending device data; the outcome comes back as an OperationResult.
 */
interface DevicesRepository {
    /**
     * Send the device data
     * @param device the device request
     */
    suspend fun devices(device: DeviceRequest): OperationResult<DeviceEntity>
}
