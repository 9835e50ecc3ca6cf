/*
 * Wraps an optional AnnouncementRequestModel under the "announcement" JSON key and makes the
 * wrapper Parcelable.
 */
package com.lanlenor.valuetainment.data.announcement.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnnouncementRequest(
    @SerializedName("announcement") val announcement: AnnouncementRequestModel? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence int comes before the nested model so that createFromParcel knows whether any
        // model fields follow; null writes just 0.
        when (announcement) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                announcement.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementRequest> {
        override fun createFromParcel(parcel: Parcel): AnnouncementRequest {
            // Hands off to the nested CREATOR, which reads the model's fields directly after the
            // flag.
            return AnnouncementRequest(
                when (parcel.readInt()) {
                    0 -> null
                    else -> AnnouncementRequestModel.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AnnouncementRequest?> {
            return arrayOfNulls(size)
        }
    }
}
