/*
 * Converts a SendExpertEntity into an ExpertEntity. Most fields are copied one to one into the
 * target's snake_case or camelCase parameters. Categories and FAQs come from the caller instead of
 * the source.
 */
package com.lanlenor.valuetainment.base.extensions

import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity

/**
 * The two quick-question rates are renamed to textAnswerRate and videoAnswerRate. When null,
 * quickQuestionRate, both video-call tier rates and extraUserRate fall back to fixed defaults, so
 * these fields are always set on the result. Password and its confirmation are copied too, so the
 * result carries them whenever the source does.
 */
internal fun SendExpertEntity.toExpertEntity(
    categories: List<CategoryEntity>,
    faq: List<ExpertFaq>
): ExpertEntity = ExpertEntity(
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
    textAnswerRate = quickQuestionTextRate,
    videoAnswerRate = quickQuestionVideoRate,
    videoCallRate = videoCallRate,
    categories = categories,
    stripeAccountSet = stripeAccountSet,
    canReceiveStripeTransfers = canReceiveStripeTransfers,
    bankAccountLast4 = bankAccountLast4,
    byline = byline,
    faqs = faq,
    oneToOneVideoCallRate = oneToOneVideoCallRate ?: 10,
    oneToFiveVideoCallRate = oneToFiveVideoCallRate ?: 10,
    extraUserRate = extraUserRate ?: 5,
    leaderboardStats = leaderboardStats,
    quickQuestionRate = quickQuestionRate ?: 50,
    isBlocking = isBlocking
)
