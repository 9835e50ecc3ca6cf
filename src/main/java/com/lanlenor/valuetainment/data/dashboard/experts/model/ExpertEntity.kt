/*
 * Describes an expert profile read from JSON. It adds expert-only data on top of the shared
 * UserEntity account fields, such as biography, social links, rates, ratings, reviews, badges,
 * leaderboard stats and Stripe payout flags. Only categories and latestBadges are declared
 * non-null, and many of the nullable fields default to null, so readers must expect absent values.
 * The copy method takes the place of a data-class copy: it reads the current values, applies any
 * named overrides and calls the primary constructor again to build a new instance. The expert
 * parameter has this same type, so one profile can nest another through UserEntity.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementModel
import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.authentication.model.UserIndividual
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel
import com.lanlenor.valuetainment.data.leagues.model.StatsModel
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

/**
 * This is not a data class because it extends UserEntity. Constructor parameters without val are
 * only forwarded to UserEntity and become its properties. Only the val parameters are stored here.
 * The snake_case parameters go to UserEntity's camelCase ones. status is kept here and also passed
 * to UserEntity as userStatus. JSON keys map to
 * fields through SerializedName. The class has no no-argument constructor, so Gson builds
 * instances without running this constructor. Kotlin defaults such as emptyList() for
 * latestBadges, and non-null types such as categories, are therefore not applied to parsed data.
 */
class ExpertEntity(
    email: String?,
    first_name: String?,
    last_name: String?,
    date_of_birth: String?,
    phone_number: String?,
    city: String?,
    zip_code: String?,
    flag_url: String?,
    url_picture: String?,
    allow_notifications: Boolean?,
    active: Boolean?,
    gender: String?,
    country: String?,
    password: String?,
    passwordConfirmation: String?,
    role: String?,
    username: String?,
    has_both_profiles: Boolean?,
    two_factor_enabled: Boolean?,
    account_verified: Boolean?,
    individual: com.lanlenor.valuetainment.data.authentication.model.UserIndividual?,
    expert: ExpertEntity?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("biography")
    val biography: String?,
    @SerializedName("website_url")
    val websiteUrl: String?,
    @SerializedName("linkedin_url")
    val linkedinUrl: String?,
    @SerializedName("chat_service_id")
    val chatServiceId: String?,
    @SerializedName("instagram_url")
    val instagramUrl: String?,
    @SerializedName("twitter_url")
    val twitterUrl: String?,
    @SerializedName("age")
    val age: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("profile_views")
    val profileViews: Int?,
    @SerializedName("consultation_count")
    val consultationCount: Int?,
    @SerializedName("categories")
    val categories: List<CategoryEntity>,
    @SerializedName("stripe_account_set")
    val stripeAccountSet: Boolean?,
    @SerializedName("can_receive_stripe_transfers")
    val canReceiveStripeTransfers: Boolean?,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("profile_url")
    val profileUrl: String? = null,
    @SerializedName("bank_account_last4")
    val bankAccountLast4: Int?,
    @SerializedName("total_reviews")
    val totalReview: Int? = null,
    @SerializedName("total_ratings")
    val totalRating: Int? = null,
    @SerializedName("rating")
    val rating: Float? = null,
    @SerializedName("byline")
    val byline: String? = null,
    @SerializedName("faqs")
    val faqs: List<ExpertFaq>? = null,
    @SerializedName("expert_faqs")
    val expertFaqs: List<ExpertFaq>? = null,
    @SerializedName("avg_response_time")
    val averageResponseTime: String? = null,
    @SerializedName("avg_response_time_unit")
    val averageResponseTimeUnit: String? = null,
    @SerializedName("response_rate")
    val responseRate: Int? = null,
    @SerializedName("public_questions_answers")
    val expertTopAnswerEntity: List<PublicQnADto>? = null,
    @SerializedName("reviews")
    val reviews: List<ExpertReviewResponse.ReviewModel>? = null,
    @SerializedName("latest_badges")
    val latestBadges: List<PlayerBadgeModel> = emptyList(),
    @SerializedName("leaderboard")
    val leaderboardStats: StatsModel? = null,
    @SerializedName("announcements")
    val announcements: AnnouncementModel? = null,
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("quick_question_text_rate")
    val textAnswerRate: Int? = null,
    @SerializedName("quick_question_video_rate")
    val videoAnswerRate: Int? = null,
    @SerializedName("video_call_rate")
    val videoCallRate: Int? = null,
    @SerializedName("quick_question_rate")
    val quickQuestionRate: Int?,
    @SerializedName("one_to_one_video_call_rate")
    val oneToOneVideoCallRate: Int?,
    @SerializedName("one_to_five_video_call_rate")
    val oneToFiveVideoCallRate: Int?,
    @SerializedName("extra_user_rate")
    val extraUserRate: Int?,
    @SerializedName("is_blocking")
    val isBlocking: Boolean?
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
    expert = expert,
    individual = individual,
) {

    // announcements are not carried over to the copy
    fun copy(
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
        chatServiceId: String? = this.chatServiceId,
        password: String? = this.password,
        passwordConfirmation: String? = this.passwordConfirmation,
        role: String? = this.role,
        username: String? = this.username,
        hasBothProfiles: Boolean? = this.hasBothProfiles,
        twoFactorEnabled: Boolean? = this.twoFactorEnabled,
        accountVerified: Boolean? = this.accountVerified,
        individual: UserIndividual? = this.individual,
        expert: ExpertEntity? = this.expert,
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
        isBlocking: Boolean? = this.isBlocking,
        consultationCount: Int? = this.consultationCount,
        categories: List<CategoryEntity> = this.categories,
        stripeAccountSet: Boolean? = this.stripeAccountSet,
        canReceiveStripeTransfers: Boolean? = this.canReceiveStripeTransfers,
        slug: String? = this.slug,
        profileUrl: String? = this.profileUrl,
        bankAccountLast4: Int? = this.bankAccountLast4,
        quickQuestionTextRate: Int? = this.textAnswerRate,
        quickQuestionVideoRate: Int? = this.videoAnswerRate,
        videoCallRate: Int? = this.videoCallRate,
        totalReview: Int? = this.totalReview,
        totalRating: Int? = this.totalRating,
        rating: Float? = this.rating,
        expertTopAnswerEntity: List<PublicQnADto>? = this.expertTopAnswerEntity,
        byline: String? = this.byline,
        faqs: List<ExpertFaq>? = this.faqs,
        expertFaqs: List<ExpertFaq>? = this.expertFaqs,
        averageResponseTime: String? = this.averageResponseTime,
        averageResponseTimeUnit: String? = this.averageResponseTimeUnit,
        responseRate: Int? = this.responseRate,
        reviews: List<ExpertReviewResponse.ReviewModel>? = this.reviews,
        latestBadges: List<PlayerBadgeModel> = this.latestBadges,
        leaderboardStats: StatsModel? = this.leaderboardStats,
        score: Int? = this.score,
        profileViews: Int? = this.profileViews,
    ): ExpertEntity {
        // Each argument defaults to the current property, so copy(status = "verified") changes
        // only status. The constructor then passes that one value to both status and UserEntity's
        // userStatus, and isVerified() on the result returns true. The user-account arguments are
        // mapped back to the snake_case constructor parameters. quickQuestionTextRate goes to
        // textAnswerRate and quickQuestionVideoRate goes to videoAnswerRate. The lists, expert and
        // individual are passed as the same references, so the copy shares them with this
        // instance. If Gson left categories or latestBadges null, omitting them from the call
        // fails Kotlin's non-null parameter check with a NullPointerException.
        return ExpertEntity(
            email = email,
            first_name = firstName,
            last_name = lastName,
            date_of_birth = dateOfBirth,
            phone_number = phoneNumber,
            city = city,
            zip_code = zipCode,
            flag_url = flagUrl,
            url_picture = urlPicture,
            allow_notifications = allowNotifications,
            active = active,
            gender = gender,
            country = country,
            password = password,
            passwordConfirmation = passwordConfirmation,
            role = role,
            username = username,
            has_both_profiles = hasBothProfiles,
            two_factor_enabled = twoFactorEnabled,
            account_verified = accountVerified,
            individual = individual,
            expert = expert,
            id = id,
            biography = biography,
            websiteUrl = websiteUrl,
            linkedinUrl = linkedinUrl,
            chatServiceId = chatServiceId,
            instagramUrl = instagramUrl,
            twitterUrl = twitterUrl,
            age = age,
            status = status,
            profileViews = profileViews,
            consultationCount = consultationCount,
            categories = categories,
            stripeAccountSet = stripeAccountSet,
            canReceiveStripeTransfers = canReceiveStripeTransfers,
            slug = slug,
            profileUrl = profileUrl,
            bankAccountLast4 = bankAccountLast4,
            totalReview = totalReview,
            totalRating = totalRating,
            rating = rating,
            expertTopAnswerEntity = expertTopAnswerEntity,
            byline = byline,
            faqs = faqs,
            expertFaqs = expertFaqs,
            averageResponseTime = averageResponseTime,
            averageResponseTimeUnit = averageResponseTimeUnit,
            responseRate = responseRate,
            reviews = reviews,
            latestBadges = latestBadges,
            leaderboardStats = leaderboardStats,
            score = score,
            textAnswerRate = quickQuestionTextRate,
            videoAnswerRate = quickQuestionVideoRate,
            videoCallRate = videoCallRate,
            quickQuestionRate = quickQuestionRate,
            oneToOneVideoCallRate = oneToOneVideoCallRate,
            oneToFiveVideoCallRate = oneToFiveVideoCallRate,
            extraUserRate = extraUserRate,
            isBlocking = isBlocking
        )
    }
}
