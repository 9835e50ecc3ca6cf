package com.lanlenor.valuetainment.base.extensions

import com.lanlenor.valuetainment.data.authentication.model.ExpertFaq
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity

internal fun SendExpertEntity.toExpertEntity(
    categories: List<CategoryEntity>,
    faq: List<ExpertFaq>
): ExpertEntity = ExpertEntity(
    email = email,
    firstName = firstName,
    lastName = lastName,
    dateOfBirth = dateOfBirth,
    phoneNumber = phoneNumber,
    phone = city,
    city = zipCode,
    zipCode = zipCode,
    photo = urlPicture,
    allowNotifications = allowNotifications,
    active = active,
    gender = gender,
    country = country,
    password = password,
    passwordConfirmation = passwordConfirmation,
    role = role,
    username = username,
    hasBothProfiles = hasBothProfiles,
    twoFactorEnabled = twoFactorEnabled,
    accountVerified = accountVerified,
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
    userStatus = userStatus,
    profileViews = profileViews,
    consultationCount = consultationCount,
    quickQuestionTextRate = quickQuestionTextRate,
    quickQuestionVideoRate = quickQuestionVideoRate,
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
