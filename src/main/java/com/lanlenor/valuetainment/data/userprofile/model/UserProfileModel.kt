/*
 * Holds a user's profile decoded from JSON, where each SerializedName gives the key Gson reads,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fields in one
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. Any field that is
 * added, removed or reordered must be changed on both sides together, or every later field is read
 * from the wrong bytes.
 */
package com.lanlenor.valuetainment.data.userprofile.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel
import com.lanlenor.valuetainment.data.leagues.model.StatsModel
import java.util.ArrayList

/**
 * Only id, firstName and lastName are non-null. The other sixteen fields may be null, either
 * because the JSON left them out or because they came back null from a parcel.
 */
data class UserProfileModel(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("url_picture") val urlPicture: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("byline") val byline: String?,
    @SerializedName("biography") val biography: String?,
    @SerializedName("website_url") val webSiteUrl: String?,
    @SerializedName("linkedin_url") val linkedinUrl: String?,
    @SerializedName("twitter_url") val twitterUrl: String?,
    @SerializedName("instagram_url") val instagramUrl: String?,
    @SerializedName("facebook_url") val facebookUrl: String?,
    @SerializedName("total_consultations") val totalConsultations: Int?,
    @SerializedName("unique_expert_interactions") val uniqueExpertInteractions: Int?,
    @SerializedName("stats") val leaderboardStats: StatsModel?,
    @SerializedName("latest_badges") val latestBadges: List<PlayerBadgeModel>?,
    @SerializedName("profile_views") val profileViews: Int?,
    @SerializedName("chat_service_id") val chatServiceId: String?
) : Parcelable {

    /**
     * Returns 0, so this object reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings are written directly with no presence flag, because writeString accepts null and
        // readString returns it.
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(urlPicture)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(byline)
        parcel.writeString(biography)
        parcel.writeString(webSiteUrl)
        parcel.writeString(linkedinUrl)
        parcel.writeString(twitterUrl)
        parcel.writeString(instagramUrl)
        parcel.writeString(facebookUrl)
        // Ints and nested objects are preceded by a presence flag. A 0 on its own means null, and
        // a 1 is followed by the value. For example, totalConsultations of 5 writes 1 then 5,
        // while null writes only 0.
        if (totalConsultations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalConsultations)
        }
        if (uniqueExpertInteractions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(uniqueExpertInteractions)
        }
        if (leaderboardStats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The stats payload is written inline by StatsModel itself, so its layout is defined
            // there and must match what StatsModel.CREATOR reads.
            leaderboardStats.writeToParcel(parcel, flags)
        }
        if (latestBadges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many badges to read. An empty
            // list writes 1 then 0 and comes back as an empty list, not as null.
            parcel.writeInt(latestBadges.size)
            latestBadges.forEach { it.writeToParcel(parcel, flags) }
        }
        if (profileViews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profileViews)
        }
        parcel.writeString(chatServiceId)
    }

    companion object CREATOR : Parcelable.Creator<UserProfileModel> {
        override fun createFromParcel(parcel: Parcel): UserProfileModel {
            // The !! depends on writeToParcel having written a non-null value for these three
            // fields, which their non-null constructor types guarantee.
            val _id = parcel.readString()!!
            val _firstName = parcel.readString()!!
            val _lastName = parcel.readString()!!
            val _urlPicture = parcel.readString()
            val _city = parcel.readString()
            val _country = parcel.readString()
            val _byline = parcel.readString()
            val _biography = parcel.readString()
            val _webSiteUrl = parcel.readString()
            val _linkedinUrl = parcel.readString()
            val _twitterUrl = parcel.readString()
            val _instagramUrl = parcel.readString()
            val _facebookUrl = parcel.readString()
            // The flag is read first, and only a 1 is followed by a value. Reading a value after a
            // 0 would consume the next field's bytes.
            val _totalConsultations: Int? =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val _uniqueExpertInteractions: Int? =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val _leaderboardStats: StatsModel? =
                if (parcel.readInt() == 0) null else StatsModel.CREATOR.createFromParcel(parcel)
            // With flag 1 and size 2, the list is presized to 2 and two badges are read in turn.
            // Each badge is built by the CREATOR that parcelableCreator finds for
            // PlayerBadgeModel.
            val _latestBadges: ArrayList<PlayerBadgeModel>? =
                if (parcel.readInt() == 0) null else {
                    val listSize = parcel.readInt()
                    val listData: ArrayList<PlayerBadgeModel> = ArrayList(listSize)
                    for (i in 0 until listSize) {
                        listData.add(
                            parcelableCreator<PlayerBadgeModel>().createFromParcel(parcel)
                        )
                    }
                    listData
                }
            val _profileViews: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            // chatServiceId is the last value written, so it is the last one read.
            val _chatServiceId: String? = parcel.readString()
            return UserProfileModel(
                _id,
                _firstName,
                _lastName,
                _urlPicture,
                _city,
                _country,
                _byline,
                _biography,
                _webSiteUrl,
                _linkedinUrl,
                _twitterUrl,
                _instagramUrl,
                _facebookUrl,
                _totalConsultations,
                _uniqueExpertInteractions,
                _leaderboardStats,
                _latestBadges,
                _profileViews,
                _chatServiceId
            )
        }

        /**
         * Gives Parcel an array of the requested size, filled with nulls, for use when reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<UserProfileModel?> = arrayOfNulls(size)
    }
}
