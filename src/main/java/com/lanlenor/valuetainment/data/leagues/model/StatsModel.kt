/*
 * Holds one set of league statistics that Gson fills from the JSON keys named in the annotations,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes the ten fields
 * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order; the nested category is written and read inline through StatsModelCategory's own
 * parcel methods.
 */
package com.lanlenor.valuetainment.data.leagues.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are nullable and default to null, so Gson leaves any key missing from the
 * JSON as null, and each one is parcelled behind a presence flag.
 */
data class StatsModel(
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("previous_rank") val previousRank: Int? = null,
    @SerializedName("total_minnects") val totalMinnects: Int? = null,
    @SerializedName("total_unique_minnects") val totalUniqueMinnects: Int? = null,
    @SerializedName("total_reviews") val totalReviews: Int? = null,
    @SerializedName("total_unique_reviews") val totalUniqueReviews: Int? = null,
    @SerializedName("category") val category: StatsModelCategory? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("total_points") val totalPoints: Int? = null,
    @SerializedName("score") val score: Int? = null,
):Parcelable{
    // Each field is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { StatsModelCategory(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * The write order must match the Parcel constructor field for field; for example rank 5 and a
     * null previousRank produce 1, 5, 0, and the reader takes 1 then 5, then sees 0 and yields
     * null without reading a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(rank==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }

        if(previousRank==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(previousRank)
        }

        if(totalMinnects==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalMinnects)
        }

        if(totalUniqueMinnects==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalUniqueMinnects)
        }

        if(totalReviews==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalReviews)
        }

        if(totalUniqueReviews==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalUniqueReviews)
        }

        // The category gets no type header: after its flag only its name string is written, which
        // the constructor reads back by calling StatsModelCategory(parcel) directly.
        if(category==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }

        if(points==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(points)
        }

        if(totalPoints==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalPoints)
        }

        if(score==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(score)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator through the static field named CREATOR, which naming the
     * companion object supplies; createFromParcel just delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<StatsModel> {
        override fun createFromParcel(parcel: Parcel): StatsModel {
            return StatsModel(parcel)
        }

        override fun newArray(size: Int): Array<StatsModel?> {
            return arrayOfNulls(size)
        }
    }
}
