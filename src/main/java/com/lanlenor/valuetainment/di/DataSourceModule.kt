/*
 * Registers the app's remote data sources with Koin so that repositories and other consumers can
 * receive them by type. Each entry is a `single`, so Koin builds the object the first time it is
 * requested and returns that same instance afterwards. Constructor arguments are filled by
 * `get()`, which looks up a definition by the parameter's type in whatever modules are loaded
 * alongside this one. If a type has no definition, resolution fails at that first request, not
 * when the module is loaded. The blocks only construct objects and share no state among
 * themselves.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementDataSource
import com.lanlenor.valuetainment.data.authentication.remote.AuthenticationDataSource
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.datasource.CYOCDataSource
import com.lanlenor.valuetainment.data.circles.datasource.CirclesDataSource
import com.lanlenor.valuetainment.data.complaints.remote.ComplaintDataSource
import com.lanlenor.valuetainment.data.complaints.remote.ComplaintDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.calendar.remote.ScheduledCallDataSource
import com.lanlenor.valuetainment.data.dashboard.calendar.remote.ScheduledCallsDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.experts.remote.AddGuestDataSource
import com.lanlenor.valuetainment.data.dashboard.experts.remote.AddGuestDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.experts.remote.ExpertsRemoteDataSource
import com.lanlenor.valuetainment.data.dashboard.experts.remote.ExpertsRemoteDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.experts.remote.TopCategoriesRemoteDataSource
import com.lanlenor.valuetainment.data.dashboard.experts.remote.TopCategoriesRemoteDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.home.remote.DevicesDataSource
import com.lanlenor.valuetainment.data.dashboard.home.remote.DevicesDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.home.remote.ExpertAccountBalanceDataSource
import com.lanlenor.valuetainment.data.dashboard.home.remote.ExpertAccountBalanceDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.home.remote.TransactionHistoryDataSource
import com.lanlenor.valuetainment.data.dashboard.home.remote.TransactionHistoryDataSourceImp
import com.lanlenor.valuetainment.data.dashboard.settings.remote.SettingsDataSource
import com.lanlenor.valuetainment.data.dashboard.settings.remote.SettingsDataSourceImp
import com.lanlenor.valuetainment.data.profile.remote.ProfileRemoteDataSource
import com.lanlenor.valuetainment.data.profile.remote.ProfileRemoteDataSourceImp
import com.lanlenor.valuetainment.data.publicqna.remote.PublicQnAsDataSource
import com.lanlenor.valuetainment.data.publicqna.remote.PublicQnAsDataSourceImpl
import com.lanlenor.valuetainment.data.quickQuestions.remote.QuickQuestionsDataSource
import com.lanlenor.valuetainment.data.quickQuestions.remote.QuickQuestionsDataSourceImp
import com.lanlenor.valuetainment.data.stripe.remote.ConnectAccountURLDataSource
import com.lanlenor.valuetainment.data.stripe.remote.ConnectionAccountURLDataSourceImp
import com.lanlenor.valuetainment.data.stripe.remote.EphemeralKeyDataSource
import com.lanlenor.valuetainment.data.stripe.remote.EphemeralKeyDataSourceImp
import com.lanlenor.valuetainment.data.stripe.remote.PaymentMethodsDataSource
import com.lanlenor.valuetainment.data.stripe.remote.PaymentMethodsDataSourceImp
import com.lanlenor.valuetainment.data.twilio.remote.JoinVideoCallDataSource
import com.lanlenor.valuetainment.data.twilio.remote.JoinVideoCallDataSourceImp
import org.koin.dsl.module

/**
 * Loading this module creates nothing; each lambda runs only when its declared type is first
 * resolved, and it runs once because of `single`.
 */
val dataSourceModule = module {
    // The declared type and the constructed class are the same here, so consumers ask for
    // AuthenticationDataSource itself. Both arguments come from other modules, matched by the
    // constructor's parameter types.
    single<AuthenticationDataSource> {
        AuthenticationDataSource(
            get(),
            get()
        )
    }
    // This entry is registered only under the interface type. A request for
    // ProfileRemoteDataSourceImp by its concrete class finds no definition, so callers must inject
    // ProfileRemoteDataSource. The same applies to every Imp or Impl entry in this module.
    single<ProfileRemoteDataSource> {
        ProfileRemoteDataSourceImp(
            get(),
            get()
        )
    }

    single<TopCategoriesRemoteDataSource> {
        TopCategoriesRemoteDataSourceImp(
            get(),
            get()
        )
    }

    single<ExpertsRemoteDataSource> {
        ExpertsRemoteDataSourceImp(
            get(),
            get()
        )
    }

    single<QuickQuestionsDataSource> {
        QuickQuestionsDataSourceImp(
            get(),
            get()
        )
    }

    single<EphemeralKeyDataSource> {
        EphemeralKeyDataSourceImp(
            get(),
            get()
        )
    }

    single<PaymentMethodsDataSource> {
        PaymentMethodsDataSourceImp(
            get(),
            get()
        )
    }

    single<AddGuestDataSource> {
        AddGuestDataSourceImp(
            get(),
            get()
        )
    }

    // From here through the PublicQnAsDataSource entry, every block asks for an unqualified
    // String. All of them therefore resolve the same String definition, which must exist in
    // another loaded module.
    single<ConnectAccountURLDataSource> {
        // The String dependency is resolved before the service here
        val value: String = get()
        ConnectionAccountURLDataSourceImp(
            get(),
            value
        )
    }

    // This block has the same shape as the one above. The typed local fixes the second argument as
    // the String definition, and the first argument is still resolved from the constructor's
    // parameter type.
    single<ExpertAccountBalanceDataSource> {
        val value: String = get()
        ExpertAccountBalanceDataSourceImp(
            get(),
            value
        )
    }

    single<ScheduledCallDataSource> {
        val value: String = get()
        ScheduledCallsDataSourceImp(
            get(),
            value
        )
    }

    single<JoinVideoCallDataSource> {
        val value: String = get()
        JoinVideoCallDataSourceImp(
            get(),
            value
        )
    }

    single<SettingsDataSource> {
        val value: String = get()
        SettingsDataSourceImp(
            get(),
            value
        )
    }

    single<DevicesDataSource> {
        val value: String = get()
        DevicesDataSourceImp(
            get(),
            value
        )
    }

    single<ComplaintDataSource> {
        val value: String = get()
        ComplaintDataSourceImp(
            get(),
            value
        )
    }

    single<TransactionHistoryDataSource> {
        val value: String = get()
        TransactionHistoryDataSourceImp(
            get(),
            value
        )
    }

    single<PublicQnAsDataSource> {
        val value: String = get()
        PublicQnAsDataSourceImpl(
            get(),
            value
        )
    }

    // Like the authentication entry, this is registered under its own class rather than behind a
    // separate interface. Consumers request AnnouncementDataSource directly.
    single<AnnouncementDataSource> {
        AnnouncementDataSource(
            get(),
            get()
        )
    }

    // CirclesDataSource is also bound to its own class, and both of its arguments are resolved by
    // type.
    single<CirclesDataSource> {
        CirclesDataSource(
            get(),
            get()
        )
    }

    // Unlike the other entries, this constructor takes a single dependency. Only one definition
    // from other modules has to exist for CYOCDataSource to be built.
    single<CYOCDataSource> {
        CYOCDataSource(
            get()
        )
    }


}
