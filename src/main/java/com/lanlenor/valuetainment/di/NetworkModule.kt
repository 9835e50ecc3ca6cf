/*
 * Sets up the app's network layer as one Koin module that binds an unauthorized-request handler,
 * an HTTP client, two Retrofit instances, a connectivity check and many API interfaces, each as a
 * singleton. Every binding passes its Koin scope and the caller's parameters to a separate factory
 * function, so how each object is built is decided there, not here. Koin registers all definitions
 * before resolving any, so the order of lines does not matter to lookups made through the scope.
 */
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
 * The main API's base URL: a setting (system property "app.baseUrl"), by default the given URL.
 * Read each time a client is built, so a rebuilt Retrofit picks up a changed setting.
 */
internal val BASE_URL: String
    get() = System.getProperty("app.baseUrl", "https://api.service.example/")

/**
 * The module only takes effect once it is loaded into a started Koin application. Each `single`
 * creates its object on first request and then returns that same instance for the life of that
 * Koin context.
 */
val networkModule = module {
    // `this` is the resolving scope and `it` holds any parameters passed with the request. For a
    // singleton, only the parameters of the first request reach the factory; later
    // `parametersOf(...)` values are ignored because the cached instance is returned.
    single<UnauthorizedHandler> { UnauthorizedHandlerFactory(this, it) }
    single<OkHttpClient> { OkHttpClientFactory(this, it) }
    // This is the unqualified Retrofit binding, so a plain `get<Retrofit>()` returns this instance
    // and never the circles one.
    single<Retrofit> { RetrofitDefinition(this, it) }
    // The qualifier lets a second `Retrofit` binding sit beside the default one. A consumer must
    // ask with `named("circlesRetrofit")` to receive it; the string has to match exactly.
    single<Retrofit>(named("circlesRetrofit")) { CirclesRetrofitFactory(this, it) }
    // Its factory gets the same scope, so it can reach the qualified Retrofit above if it needs
    // it.
    single<CirclesChatMicroService> { CirclesChatServiceFactory(this, it) }
    single<ChatApi> { ChatApiFactory(this, it) }
    single<AuthenticationService> { AuthenticationServiceFactory(this, it) }
    single<ServiceProfile> { ServiceProfileFactory(this, it) }
    single<ServiceQuickQuestions> { ServiceQuickQuestionsFactory(this, it) }
    single<ServiceTopCategories> { ServiceTopCategoriesFactory(this, it) }
    single<ServiceExperts> { ServiceExpertsFactory(this, it) }
    single<ServiceEphemeralKey> { ServiceEphemeralKeyFactory(this, it) }
    single<ServicePaymentMethodsList> { ServicePaymentMethodsListFactory(this, it) }
    single<ServiceAddGuest> { ServiceAddGuestFactory(this, it) }
    single<ServiceGetConnectionAccountURL> { ServiceGetConnectionAccountURLFactory(this, it) }
    single<ServiceExpertAccountBalance> { ServiceExpertAccountBalanceFactory(this, it) }
    single<ServiceScheduledCalls> { ServiceScheduledCallsFactory(this, it) }
    single<ServiceVideoCall> { ServiceVideoCallFactory(this, it) }
    single<ServiceSettings> { ServiceSettingsFactory(this, it) }
    single<ServiceDevice> { ServiceDeviceFactory(this, it) }
    single<ServiceComplaint> { ServiceComplaintFactory(this, it) }
    single<ServiceTransactionHistory> { ServiceTransactionHistoryFactory(this, it) }
    // From here down, bindings delegate to functions named `...Definition` instead of
    // `...Factory`. Registration works the same way: one cached instance per interface type.
    single<ServicePublicQnAs> { PublicQnAServiceDefinition(this, it) }
    single<DiscountApi> { DiscountApiDefinition(this, it) }
    single<HomeService> { HomeServiceDefinition(this, it) }
    single<ChatFileApi> { ChatFileApiDefinition(this, it) }
    single<UserProfileService> { UserProfileServiceDefinition(this, it) }
    single<ServiceLeagues> { ServiceLeaguesDefinition(this, it) }
    // The connectivity check is bound in this network module, so any class that injects
    // `CheckNetwork` needs this module loaded.
    single<CheckNetwork> { CheckNetworkDefinition(this, it) }
    single<GuestCheckoutService> { GuestCheckoutServiceDefinition(this, it) }
    single<AnnouncementService> { AnnouncementServiceDefinition(this, it) }
    single<CirclesRubyService> { CirclesRubyServiceDefinition(this, it) }
    single<AdvertisementService> { AdvertisementServiceDefinition(this, it) }
    // Each interface type has only one unqualified binding, so injecting any of them by type alone
    // finds a single match.
    single<CYOCRubyService> { CYOCRubyServiceDefinition(this, it) }
}
