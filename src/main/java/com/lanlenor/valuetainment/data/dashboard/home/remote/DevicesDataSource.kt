/*
 * Contract for putting a DeviceRequest to the server and getting back the resulting DeviceEntity,
 * or an error, inside an OperationResult.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceRequest

interface DevicesDataSource {
    suspend fun putDevices(device: DeviceRequest): OperationResult<DeviceEntity>
}
