/*
 * Wraps one DeviceEntity under the JSON key device. Its parcel form is only the device's fields,
 * written and read through DeviceEntity's own writeToParcel and CREATOR.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceRequest(
    @SerializedName("device") val device: DeviceEntity
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceRequest> {
        override fun createFromParcel(parcel: Parcel): DeviceRequest {
            // Nothing of the wrapper itself is read, which matches writeToParcel adding nothing.
            return DeviceRequest(DeviceEntity.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DeviceRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        device.writeToParcel(parcel, flags)
    }
}
