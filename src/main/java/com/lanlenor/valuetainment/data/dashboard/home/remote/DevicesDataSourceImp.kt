/*
 * Sends the device through ServiceDevice on the IO dispatcher with the stored auth value and
 * unwraps the nested body into a DeviceEntity. Any failure becomes OperationResult.Error instead
 * of being thrown.
 */
package com.lanlenor.valuetainment.data.dashboard.home.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DevicesDataSourceImp(private val serviceDevice: ServiceDevice, private val auth: String) :
    DevicesDataSource {
    override suspend fun putDevices(device: DeviceRequest): OperationResult<DeviceEntity> =
        runCatching {
            withContext(Dispatchers.IO) {
                // If the request throws, the response becomes null, which falls into the error
                // branch with a null error body.
                val response = runCatching {
                    serviceDevice.devices(auth, device)
                }.getOrNull()
                if (response != null && response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body()!!.data.device)
                else
                    OperationResult.Error(response?.errorBody())
            }
        }.getOrElse {
            OperationResult.Error()
        }
}
