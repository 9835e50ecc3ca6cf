/*
 * Gson model for one expert fetched by id, with an optional private chat id that defaults to null.
 * When parcelled, the expert is written with its class name through writeParcelable, followed by
 * the chat id string.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataExpertById(
    @SerializedName("expert") val expert: ExpertEntity,
    @SerializedName("private_chat_id") val privateChatId: String? = null
) : Parcelable {
    /**
     * Reads in write order. The !! makes a parcel whose expert entry comes back null throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ExpertEntity>(DataExpertById::class.java.classLoader)!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(expert, flags)
        parcel.writeString(privateChatId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataExpertById> {
        override fun createFromParcel(parcel: Parcel): DataExpertById {
            return DataExpertById(parcel)
        }

        override fun newArray(size: Int): Array<DataExpertById?> {
            return arrayOfNulls(size)
        }
    }
}
