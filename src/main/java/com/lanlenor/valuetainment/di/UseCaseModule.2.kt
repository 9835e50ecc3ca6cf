/*
 * Registers use cases as shared Koin singletons. Each definition builds its use case from one
 * constructor argument fetched with get(), so this module works only when loaded together with
 * modules that define those argument types.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestRegisterUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.SubmitGCMessageUseCase
import com.lanlenor.valuetainment.domain.AutoCompleteUseCase
import com.lanlenor.valuetainment.domain.ConnectionAccountURLUseCase
import com.lanlenor.valuetainment.domain.EphemeralKeyUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.FeaturedExpertsUseCase
import com.lanlenor.valuetainment.domain.LeaderboardUseCase
import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.ProfilePictureUseCase
import com.lanlenor.valuetainment.domain.ScheduleCallUseCase
import com.lanlenor.valuetainment.domain.SearchGuestUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import org.koin.dsl.module

/**
 * Koin resolves these types only after this module is passed to startKoin or loadKoinModules.
 */
val useCaseModule = module {

    // single builds the instance on first request and reuses it afterwards; get() infers the
    // needed type from the constructor parameter and throws if no definition exists.
    single {
        FeaturedExpertsUseCase(get())
    }

    single {
        ExpertsUseCase(get())
    }

    single {
        UserDataUseCase(get())
    }

    single {
        AutoCompleteUseCase(get())
    }
    single {
        ScheduleCallUseCase(get())
    }

    single {
        SearchGuestUseCase(get())
    }

    single {
        ProfilePictureUseCase(get())
    }

    single {
        LeaderboardUseCase(get())
    }
    single {
        PaymentMethodsUseCase(get())
    }

    single {
        ExpertAvailabilityUseCase(get())
    }
    single {
        ExpertAvailabilityForExpertsUseCase(get())
    }

    single {
        ConnectionAccountURLUseCase(get())
    }

    // These come from the guest checkout data package but are resolved like the domain ones.
    single{
        GuestRegisterUseCase(get())
    }

    single{
        SubmitGCMessageUseCase(get())
    }
    single {
        ExpertByIdUseCase(get())
    }

    // As a singleton, any state it keeps lasts as long as the Koin container.
    single {
        EphemeralKeyUseCase(get())
    }

}
