/*
 * Gson model of one expert summary that is also Parcelable. writeToParcel and the Parcel
 * constructor walk the fields in the same fixed order (id, first name, last name, picture URL,
 * slug, categories, byline). Any added field must go at the same position in both.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("url_picture") val urlPicture: String?,
    @SerializedName("slug") val slug: String,
    @SerializedName("categories") val categories: List<Categories>,
    @SerializedName("byline") val byLine: String?
) : Parcelable {
    /**
     * Id, names and slug are read with !!, so a parcel holding null for any of them throws while
     * rebuilding. Picture URL and byline may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        List(parcel.readInt()) { Categories.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(urlPicture)
        parcel.writeString(slug)
        // Size followed by each category written in place
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
        // Byline comes last, after all category entries, which matches the read order in the
        // Parcel constructor.
        parcel.writeString(byLine)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
