/*
 * Implements DevicesRepository by passing each device request straight to
 * DevicesDataSource.putDevices and returning its result unchanged, adding no mapping, caching or
 * dispatcher switch.
 */
package com.lanlenor.valuetainment.data.dashboard.home.repository

import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceRequest
import com.lanlenor.valuetainment.data.dashboard.home.remote.DevicesDataSource

class DevicesRepositoryImp(private val devicesDataSource: DevicesDataSource) : DevicesRepository {

    /**
     * Send the device data
     * @param device the device request
     */
    override suspend fun devices(device: DeviceRequest) = devicesDataSource.putDevices(device)
}
