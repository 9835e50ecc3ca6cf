package com.lanlenor.valuetainment.data.userdetaileditor.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Modelo De El Editor de Perfil
@Parcelize
data class UserDetailEditorModel(
    @SerializedName("byline")
    val byline: String? = "",
    @SerializedName("biography")
    val biography: String? = "", // Biography
    @SerializedName("website_url")
    val webSiteUrl: String? = "", // Website
    @SerializedName("linkedin_url")
    val linkedinUrl: String? = "", // Linkeding
    @SerializedName("twitter_url")
    val twitterUrl: String? = "", // Twitter
    @SerializedName("instagram_url")
    val instagramUrl: String? = "", // Instagram
    @SerializedName("facebook_url")
    val facebookUrl: String? = "", // Facebook
) : Parcelable
