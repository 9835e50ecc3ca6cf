package com.lanlenor.valuetainment.data.authentication.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user as the server sends it under data.user, and as it is kept in the preferences
 * under "UserInfo" (Gson JSON). expert and individual hold the role profiles the account has.
 * userStatus has no JSON key of its own: the user's "status" is copied into it after parsing,
 * because ExpertEntity, which extends this class, keeps "status" itself.
 * The new* fields carry a requested phone change; the current number stays in phone/phoneNumber.
 */
@Parcelize
open class UserEntity(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("password_confirmation") val passwordConfirmation: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("flag_url") val flagUrl: String? = null,
    @SerializedName("url_picture") val urlPicture: String? = null,
    @SerializedName("allow_notifications") val allowNotifications: Boolean? = null,
    @SerializedName("has_both_profiles") val hasBothProfiles: Boolean? = null,
    @SerializedName("two_factor_enabled") val twoFactorEnabled: Boolean? = null,
    @SerializedName("account_verified") val accountVerified: Boolean? = null,
    @SerializedName("guest_checkout") val isGuestCheckout: Boolean? = null,
    @SerializedName("interest_list") val interestList: List<Int>? = null,
    @SerializedName("new_phone_number") val newPhoneNumber: String? = null,
    @SerializedName("new_country_code") val newCountryCode: String? = null,
    var userStatus: String? = null,
    @SerializedName("expert") val expert: ExpertEntity? = null,
    @SerializedName("individual") val individual: UserIndividual? = null,
) : Parcelable {

    val fullName: String get() = "$firstName $lastName"

    /**
     * Same user with the two-factor flag replaced; everything else is kept.
     */
    fun copy(twoFactorAuthEnabled: Boolean? = twoFactorEnabled): UserEntity = UserEntity(
        firstName, lastName, email, password, passwordConfirmation, role, active, username,
        dateOfBirth, gender, phone, phoneNumber, countryCode, country, city, zipCode, flagUrl,
        urlPicture, allowNotifications, hasBothProfiles, twoFactorAuthEnabled, accountVerified,
        isGuestCheckout, interestList, newPhoneNumber, newCountryCode, userStatus, expert, individual
    )
}

/**
 * The role as a UserType; null when the role is missing or not one of the known types.
 */
fun UserEntity.getUserType(): UserType? = UserType.values().firstOrNull { it.type == role }
