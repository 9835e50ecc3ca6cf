/*
 * Holds the allow_notifications flag, which Gson maps under that key and which is parcelled by
 * hand as a single int.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllowNotificationsEntity(

    @field:SerializedName("allow_notifications")
    val allowNotifications: Boolean,
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as an int, 1 for true and 0 for false.
        dest.writeInt(if (allowNotifications) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AllowNotificationsEntity> {
        override fun createFromParcel(parcel: Parcel): AllowNotificationsEntity {
            return AllowNotificationsEntity(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AllowNotificationsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
