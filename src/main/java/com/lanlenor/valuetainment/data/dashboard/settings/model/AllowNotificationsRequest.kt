/*
 * Wraps an AllowNotificationsEntity under the JSON key user; parcelling writes the nested entity's
 * fields inline, with nothing of its own.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllowNotificationsRequest(

    @field:SerializedName("user")
    val user: AllowNotificationsEntity
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The entity is written inline with no marker, so createFromParcel must read it back
        // through the entity's CREATOR at the same position.
        user.writeToParcel(dest,flags)
    }

    companion object CREATOR : Parcelable.Creator<AllowNotificationsRequest> {
        override fun createFromParcel(parcel: Parcel): AllowNotificationsRequest {
            return AllowNotificationsRequest(AllowNotificationsEntity.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AllowNotificationsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
