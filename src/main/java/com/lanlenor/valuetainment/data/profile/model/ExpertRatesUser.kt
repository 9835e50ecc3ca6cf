/*
 * Profile and quick-question rate fields of an expert, mapped from snake_case JSON keys to
 * camelCase properties.
 */
package com.lanlenor.valuetainment.data.profile.model

import com.google.gson.annotations.SerializedName

/**
 * The three rates are non-nullable Int, while every other field is a nullable String; the JSON has
 * both "phone" and "phone_number", and they are kept as separate properties.
 */
data class ExpertRatesUser(
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("quick_question_video_rate")
    val videoRate: Int,
    @SerializedName("quick_question_text_rate")
    val textRate: Int,
    @SerializedName("zip_code")
    val zipCode: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("biography")
    val bio: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("video_call_rate")
    val callRate: Int,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("gender")
    val gender: String?,
)
