/*
 * Models an expert's profile, layered on top of UserEntity. Properties marked with SerializedName
 * map onto snake_case JSON keys through Gson. The unmarked constructor parameters are not stored
 * by this class; they are forwarded to the UserEntity constructor. Because this is not a data
 * class, the hand-written copy method stands in for the generated one and rebuilds a full instance
 * from the current values plus any named overrides. For example, entity.copy(age = 31) returns a
 * new instance that differs only in age and carries every other field, including the inherited
 * ones, over unchanged.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.authentication.model.UserIndividual
import com.lanlenor.valuetainment.data.leagues.model.StatsModel

/**
 * The status argument is used twice: it is kept as this class's own status property and also
 * forwarded as userStatus to UserEntity, so one value fills both. Parameters declared without val,
 * such as first_name or zip_code, exist only during construction. After that they can be read only
 * through the UserEntity properties they were passed to, which is what copy relies on for its
 * defaults. Every value defaults to null, so any subset may be supplied; SendExpertEntity(id =
 * "7", age = 30) leaves every other field null.
 */
class SendExpertEntity(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("biography")
    val biography: String? = null,
    @SerializedName("website_url")
    val websiteUrl: String? = null,
    @SerializedName("linkedin_url")
    val linkedinUrl: String? = null,
    @SerializedName("instagram_url")
    val instagramUrl: String? = null,
    @SerializedName("twitter_url")
    val twitterUrl: String? = null,
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("quick_question_rate")
    val quickQuestionRate: Int? = null,
    @SerializedName("one_to_one_video_call_rate")
    val oneToOneVideoCallRate: Int? = null,
    @SerializedName("one_to_five_video_call_rate")
    val oneToFiveVideoCallRate: Int? = null,
    @SerializedName("extra_user_rate")
    val extraUserRate: Int? = null,
    @SerializedName("consultation_count")
    val consultationCount: Int? = null,
    @SerializedName("stripe_account_set")
    val stripeAccountSet: Boolean? = null,
    @SerializedName("can_receive_stripe_transfers")
    val canReceiveStripeTransfers: Boolean? = null,
    @SerializedName("bank_account_last4")
    val bankAccountLast4: Int? = null,
    @SerializedName("categories")
    val categories: List<Int>? = null,
    @SerializedName("quick_question_text_rate")
    val quickQuestionTextRate: Int? = null,
    @SerializedName("quick_question_video_rate")
    val quickQuestionVideoRate: Int? = null,
    @SerializedName("video_call_rate")
    val videoCallRate: Int? = null,
    @SerializedName("is_blocking")
    val isBlocking: Boolean? = null,
    @SerializedName("leaderboard")
    val leaderboardStats: StatsModel? = null,
    @SerializedName("profile_views")
    val profileViews: Int? = null,
    @SerializedName("chat_service_id")
    val chatServiceId: String? = null,
    phone: String? = null,
    country_code: String? = null,
    password: String? = null,
    passwordConfirmation: String? = null,
    role: String? = null,
    username: String? = null,
    individual: UserIndividual? = null,
    has_both_profiles: Boolean? = null,
    two_factor_enabled: Boolean? = null,
    account_verified: Boolean? = null,
    expert: ExpertEntity? = null,
    email: String? = null,
    first_name: String? = null,
    last_name: String? = null,
    date_of_birth: String? = null,
    phone_number: String? = null,
    city: String? = null,
    zip_code: String? = null,
    flag_url: String? = null,
    url_picture: String? = null,
    allow_notifications: Boolean? = null,
    active: Boolean? = null,
    gender: String? = null,
    country: String? = null,
    @SerializedName("byline")
    val byline: String? = null,
    @SerializedName("faqs")
    val faqs: List<ExpertFaq>? = null
) : UserEntity(
    firstName = first_name,
    lastName = last_name,
    email = email,
    password = password,
    passwordConfirmation = passwordConfirmation,
    role = role,
    active = active,
    username = username,
    dateOfBirth = date_of_birth,
    gender = gender,
    phoneNumber = phone_number,
    country = country,
    city = city,
    zipCode = zip_code,
    flagUrl = flag_url,
    urlPicture = url_picture,
    allowNotifications = allow_notifications,
    hasBothProfiles = has_both_profiles,
    twoFactorEnabled = two_factor_enabled,
    accountVerified = account_verified,
    userStatus = status,
    phone = phone,
    countryCode = country_code,
    expert = expert,
    individual = individual
) {
    // Every argument defaults to this instance's current value
    fun copy(
        id: String? = this.id,
        biography: String? = this.biography,
        websiteUrl: String? = this.websiteUrl,
        linkedinUrl: String? = this.linkedinUrl,
        instagramUrl: String? = this.instagramUrl,
        twitterUrl: String? = this.twitterUrl,
        age: Int? = this.age,
        status: String? = this.status,
        quickQuestionRate: Int? = this.quickQuestionRate,
        oneToOneVideoCallRate: Int? = this.oneToOneVideoCallRate,
        oneToFiveVideoCallRate: Int? = this.oneToFiveVideoCallRate,
        extraUserRate: Int? = this.extraUserRate,
        consultationCount: Int? = this.consultationCount,
        stripeAccountSet: Boolean? = this.stripeAccountSet,
        canReceiveStripeTransfers: Boolean? = this.canReceiveStripeTransfers,
        bankAccountLast4: Int? = this.bankAccountLast4,
        categories: List<Int>? = this.categories,
        quickQuestionTextRate: Int? = this.quickQuestionTextRate,
        quickQuestionVideoRate: Int? = this.quickQuestionVideoRate,
        videoCallRate: Int? = this.videoCallRate,
        phone: String? = this.phone,
        countryCode: String? = this.countryCode,
        password: String? = this.password,
        passwordConfirmation: String? = this.passwordConfirmation,
        role: String? = this.role,
        username: String? = this.username,
        individual: UserIndividual? = this.individual,
        hasBothProfiles: Boolean? = this.hasBothProfiles,
        twoFactorEnabled: Boolean? = this.twoFactorEnabled,
        accountVerified: Boolean? = this.accountVerified,
        expert: ExpertEntity? = this.expert,
        email: String? = this.email,
        firstName: String? = this.firstName,
        lastName: String? = this.lastName,
        dateOfBirth: String? = this.dateOfBirth,
        phoneNumber: String? = this.phoneNumber,
        city: String? = this.city,
        zipCode: String? = this.zipCode,
        flagUrl: String? = this.flagUrl,
        urlPicture: String? = this.urlPicture,
        allowNotifications: Boolean? = this.allowNotifications,
        active: Boolean? = this.active,
        gender: String? = this.gender,
        country: String? = this.country,
        byline: String? = this.byline,
        faqs: List<ExpertFaq>? = this.faqs,
        isBlocking: Boolean? = this.isBlocking,
        leaderboardStats: StatsModel? = this.leaderboardStats,
        profileViews: Int? = this.profileViews,
        chatServiceId: String? = this.chatServiceId
    ): SendExpertEntity {
        // The arguments are positional and follow the constructor's declaration order, not copy's
        // own parameter order, so isBlocking through chatServiceId come right after videoCallRate
        // here even though copy declares them last. Adding, removing or reordering a constructor
        // parameter needs the same change in this list. Many neighbouring parameters share a type
        // (String?, Int?, Boolean?), so a shifted entry would still compile and silently put a
        // value into the wrong field. Lists and nested objects such as categories, faqs and expert
        // are passed as the same references, so the copy shares them with the original.
        return SendExpertEntity(
            id, biography, websiteUrl, linkedinUrl, instagramUrl, twitterUrl, age, status,
            quickQuestionRate, oneToOneVideoCallRate, oneToFiveVideoCallRate, extraUserRate, consultationCount,
            stripeAccountSet, canReceiveStripeTransfers, bankAccountLast4, categories, quickQuestionTextRate,
            quickQuestionVideoRate, videoCallRate, isBlocking, leaderboardStats, profileViews, chatServiceId, phone,
            countryCode, password, passwordConfirmation, role, username, individual, hasBothProfiles,
            twoFactorEnabled, accountVerified, expert, email, firstName, lastName, dateOfBirth, phoneNumber, city,
            zipCode, flagUrl, urlPicture, allowNotifications, active, gender, country, byline, faqs
        )
    }
}
