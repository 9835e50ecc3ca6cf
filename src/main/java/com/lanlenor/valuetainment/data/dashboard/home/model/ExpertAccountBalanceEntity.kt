/*
 * Holds an expert's account balance figures mapped from JSON keys by Gson, and lets the object
 * pass between Android components as a Parcelable. writeToParcel writes the three strings first.
 * It then writes each nullable number as a 0/1 presence flag, followed by the value only when the
 * flag is 1. The Parcel constructor reads the same fields in the same order, so both lists must
 * change together.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAccountBalanceEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("url_picture")
    val url_picture: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("total_earnings")
    val total_earnings: Double?,
    @SerializedName("pending_events")
    val pending_events: Double?,
    @SerializedName("pending_chat_earnings")
    val pending_chat_earnings: Double?,
    @SerializedName("total_missed_earnings")
    val total_missed_earnings: Double?,
    @SerializedName("pending_quick_questions")
    val pending_quick_questions: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ExpertAccountBalanceEntity> {
        override fun createFromParcel(parcel: Parcel): ExpertAccountBalanceEntity {
            return ExpertAccountBalanceEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExpertAccountBalanceEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each string read ends in !!, so a null string in the parcel throws here; id, url_picture and
     * status must be non-null when written.
     */
    constructor(parcel: Parcel) : this(
        (parcel.readString() ?: null)!!,
        (parcel.readString() ?: null)!!,
        (parcel.readString() ?: null)!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(url_picture)
            writeString(status)

            // Example: a total_earnings of 12.5 writes 1 then 12.5, while null writes only 0, and
            // the constructor reads no double after a 0 flag.
            if (total_earnings == null) writeInt(0) else writeInt(1).let {
                writeDouble(
                    total_earnings
                )
            }
            if (pending_events == null) writeInt(0) else writeInt(1).let {
                writeDouble(
                    pending_events
                )
            }
            if (pending_chat_earnings == null) writeInt(0) else writeInt(1).let {
                writeDouble(
                    pending_chat_earnings
                )
            }
            if (total_missed_earnings == null) writeInt(0) else writeInt(1).let {
                writeDouble(
                    total_missed_earnings
                )
            }
            // The count is written with writeInt rather than writeDouble, matching the readInt the
            // constructor uses for it last.
            if (pending_quick_questions == null) writeInt(0) else writeInt(1).let {
                writeInt(
                    pending_quick_questions
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
