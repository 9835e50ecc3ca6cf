/*
 * Describes a device through Gson field names and parcels it by hand. Strings are written in
 * order. Each nullable Int or Boolean is written as a presence flag, followed by its value only
 * when the value is present, and createFromParcel reads the flag first to decide whether a value
 * follows.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceEntity(
    @SerializedName("os") val os: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("token") val token: String?,
    @SerializedName("version") val version: Int? = null,
    @SerializedName("force_update") val force_update: Boolean? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceEntity {
            val os = parcel.readString()
            val timezone = parcel.readString()
            val token = parcel.readString()
            // Example: version 5 is written as 1 then 5 and read back as 5. A null version is a
            // single 0, so no second int is read.
            val version = if (parcel.readInt() == 0) null else parcel.readInt()
            val forceUpdate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // os and timezone must come back non-null; a null read here throws.
            return DeviceEntity(os!!, timezone!!, token, version, forceUpdate)
        }

        override fun newArray(size: Int): Array<DeviceEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(os)
        parcel.writeString(timezone)
        parcel.writeString(token)
        if (version == null) parcel.writeInt(0) else parcel.writeInt(1)
        version?.let { parcel.writeInt(it) }
        if (force_update == null) parcel.writeInt(0) else parcel.writeInt(1)
        // true is written as 1 then 1, and false as 1 then 0.
        force_update?.let { parcel.writeInt(if (it) 1 else 0) }
    }
}
