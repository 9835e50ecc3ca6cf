/*
 * Holds one featured expert record that Gson fills from JSON through the serialized key names, and
 * lets it move between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order. Each nullable number, boolean, nested
 * stats object or category list is preceded by an int flag, 0 for null and 1 for present. Nullable
 * strings rely on Parcel's own null handling for strings. CREATOR wraps the private constructor so
 * the platform can rebuild instances from a parcel.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.leagues.model.StatsModel

/**
 * The seven rate fields and consultationCount are plain Ints, so they are parcelled without flags.
 * rating, the three review and rating counts, isBlocking, leaderboardStats and categories are
 * nullable, so each carries a presence flag.
 */
data class FeaturedExpertEntity(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("consultation_count") val consultationCount: Int,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("url_picture") val urlPicture: String?,
    @SerializedName("rating") val rating: Float?,
    @SerializedName("reviews_count") val reviewsCount: Int?,
    @SerializedName("total_reviews") val totalReviews: Int?,
    @SerializedName("total_ratings") val totalRatings: Int?,
    @SerializedName("slug") val slug: String,
    @SerializedName("private_chat_id") val chatId: String?,
    @SerializedName("quick_question_rate") val quickQuestionRate: Int,
    @SerializedName("one_to_one_video_call_rate") val oneToOneVideoRate: Int,
    @SerializedName("one_to_five_video_call_rate") val oneToFiveRate: Int,
    @SerializedName("quick_question_text_rate") val textQuestionRate: Int,
    @SerializedName("quick_question_video_rate") val questionVideoRate: Int,
    @SerializedName("video_call_rate") val videoCallRate: Int,
    @SerializedName("extra_user_rate") val extraUserRate: Int,
    @SerializedName("is_blocking") val isBlocking: Boolean?,
    @SerializedName("leaderboard") val leaderboardStats: StatsModel?,
    @SerializedName("biography") val biography: String?,
    @SerializedName("byline") val byline: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("categories") val categories: List<CategoryEntity>?,
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else StatsModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The list is read as flag, size, then each CategoryEntity in turn. For example, two
            // categories are stored as 1, 2, then the two entity bodies.
            val size = parcel.readInt()
            val list = ArrayList<CategoryEntity>(size)
            repeat(size) {
                // Each entity consumes its own fields from the shared parcel position, so its
                // reader must match CategoryEntity.writeToParcel exactly or every later read
                // shifts.
                list.add(CategoryEntity.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    // The order of writes here is the contract for the constructor above. Inserting, moving or
    // dropping one field misaligns every read that follows it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeInt(consultationCount)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(urlPicture)
        // A rating of 4.5 writes 1 then 4.5, while null writes only 0, so the reader skips
        // readFloat.
        if (rating == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }
        if (reviewsCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(reviewsCount)
        }
        if (totalReviews == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalReviews)
        }
        if (totalRatings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalRatings)
        }
        parcel.writeString(slug)
        parcel.writeString(chatId)
        parcel.writeInt(quickQuestionRate)
        parcel.writeInt(oneToOneVideoRate)
        parcel.writeInt(oneToFiveRate)
        parcel.writeInt(textQuestionRate)
        parcel.writeInt(questionVideoRate)
        parcel.writeInt(videoCallRate)
        parcel.writeInt(extraUserRate)
        // The boolean is stored as an int after the flag: true gives 1,1, false gives 1,0 and null
        // gives 0.
        if (isBlocking == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBlocking) 1 else 0)
        }
        // The nested StatsModel writes its own fields inline, and the constructor reads them back
        // through StatsModel.CREATOR.
        if (leaderboardStats == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            leaderboardStats.writeToParcel(parcel, flags)
        }
        parcel.writeString(biography)
        parcel.writeString(byline)
        parcel.writeString(country)
        parcel.writeString(city)
        // The size is written before the entities, so the reader knows how many to read. An empty
        // list writes 1, 0 and comes back as an empty list rather than null.
        if (categories == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            for (entity in categories) {
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    // Zero declares that the parcelled contents include no file descriptors.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeaturedExpertEntity> {
            override fun createFromParcel(parcel: Parcel) = FeaturedExpertEntity(parcel)

            // The platform fills the returned array of nulls with instances from createFromParcel.
            override fun newArray(size: Int) = arrayOfNulls<FeaturedExpertEntity?>(size)
        }
    }
}
