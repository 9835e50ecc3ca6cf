package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.base.CheckNetwork
import com.lanlenor.valuetainment.core.UnauthorizedHandler
import com.lanlenor.valuetainment.data.advertisement.service.AdvertisementService
import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementService
import com.lanlenor.valuetainment.data.authentication.remote.AuthenticationService
import com.lanlenor.valuetainment.data.chat.api.ChatApi
import com.lanlenor.valuetainment.data.chat.api.ChatFileApi
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.service.CYOCRubyService
import com.lanlenor.valuetainment.data.circles.service.CirclesChatMicroService
import com.lanlenor.valuetainment.data.circles.service.CirclesRubyService
import com.lanlenor.valuetainment.data.complaints.remote.ServiceComplaint
import com.lanlenor.valuetainment.data.dashboard.calendar.remote.ServiceScheduledCalls
import com.lanlenor.valuetainment.data.dashboard.experts.remote.ServiceAddGuest
import com.lanlenor.valuetainment.data.dashboard.experts.remote.ServiceExperts
import com.lanlenor.valuetainment.data.dashboard.experts.remote.ServiceTopCategories
import com.lanlenor.valuetainment.data.dashboard.home.remote.ServiceDevice
import com.lanlenor.valuetainment.data.dashboard.home.remote.ServiceExpertAccountBalance
import com.lanlenor.valuetainment.data.dashboard.home.remote.ServiceTransactionHistory
import com.lanlenor.valuetainment.data.dashboard.settings.remote.ServiceSettings
import com.lanlenor.valuetainment.data.discount.DiscountApi
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutService
import com.lanlenor.valuetainment.data.home.remote.HomeService
import com.lanlenor.valuetainment.data.leagues.remote.ServiceLeagues
import com.lanlenor.valuetainment.data.profile.remote.ServiceProfile
import com.lanlenor.valuetainment.data.publicqna.remote.ServicePublicQnAs
import com.lanlenor.valuetainment.data.quickQuestions.remote.ServiceQuickQuestions
import com.lanlenor.valuetainment.data.stripe.remote.ServiceEphemeralKey
import com.lanlenor.valuetainment.data.stripe.remote.ServiceGetConnectionAccountURL
import com.lanlenor.valuetainment.data.stripe.remote.ServicePaymentMethodsList
import com.lanlenor.valuetainment.data.twilio.remote.ServiceVideoCall
import com.lanlenor.valuetainment.data.userprofile.repository.UserProfileService
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Each binding is a Koin `single`: one instance per Koin application, built on first lookup rather
 * than at startup. Line order therefore does not matter, and an exception from a factory only
 * shows up when that type is first requested.
 */
val networkModule = module {
    single<UnauthorizedHandler> { createUnauthorizedHandler() }
    // Every consumer that resolves OkHttpClient gets this same instance, including its connection
    // pool.
    single<OkHttpClient> { createOkHttpClient() }
    // This unqualified binding is what a plain `get<Retrofit>()` returns.
    single<Retrofit> { createRetrofit() }
    // The qualifier keeps this second Retrofit from colliding with the one above under the same
    // type key. It can only be reached with `named("circlesRetrofit")`, and the string must match
    // exactly at the lookup site.
    single<Retrofit>(named("circlesRetrofit")) { createCirclesRetrofit() }
    single<CirclesChatMicroService> { createCirclesChatMicroService() }
    single<ChatApi> { createChatApi() }
    single<AuthenticationService> { createAuthenticationService() }
    single<ServiceProfile> { createServiceProfile() }
    single<ServiceQuickQuestions> { createServiceQuickQuestions() }
    single<ServiceTopCategories> { createServiceTopCategories() }
    single<ServiceExperts> { createServiceExperts() }
    single<ServiceEphemeralKey> { createServiceEphemeralKey() }
    single<ServicePaymentMethodsList> { createServicePaymentMethodsList() }
    single<ServiceAddGuest> { createServiceAddGuest() }
    single<ServiceGetConnectionAccountURL> { createServiceGetConnectionAccountURL() }
    single<ServiceExpertAccountBalance> { createServiceExpertAccountBalance() }
    single<ServiceScheduledCalls> { createServiceScheduledCalls() }
    single<ServiceVideoCall> { createServiceVideoCall() }
    single<ServiceSettings> { createServiceSettings() }
    single<ServiceDevice> { createServiceDevice() }
    single<ServiceComplaint> { createServiceComplaint() }
    single<ServiceTransactionHistory> { createServiceTransactionHistory() }
    single<ServicePublicQnAs> { createServicePublicQnAs() }
    single<DiscountApi> { createDiscountApi() }
    single<HomeService> { createHomeService() }
    single<ChatFileApi> { createChatFileApi() }
    single<UserProfileService> { createUserProfileService() }
    single<ServiceLeagues> { createServiceLeagues() }
    single<CheckNetwork> { createCheckNetwork() }
    single<GuestCheckoutService> { createGuestCheckoutService() }
    single<AnnouncementService> { createAnnouncementService() }
    single<CirclesRubyService> { createCirclesRubyService() }
    single<AdvertisementService> { createAdvertisementService() }
    single<CYOCRubyService> { createCYOCRubyService() }
}
