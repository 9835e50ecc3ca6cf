/*
 * Assembles HomeViewModel by resolving thirteen use cases from the Koin scope and handing them to
 * its constructor by name. These cover featured and listed experts, categories, scheduled video
 * calls and their confirmation, device and user data, account verification, notification switching
 * and expert availability. The definition takes no caller parameters, so every HomeViewModel built
 * through it depends only on what the scope can supply.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallFromGuestUseCase
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.FeaturedExpertsUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase
import com.lanlenor.valuetainment.domain.SwitchNotificationsUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.VerifyAccountUseCase
import com.lanlenor.valuetainment.ui.dashboard.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelDefinition :
    Function2<Scope, ParametersHolder, HomeViewModel> {
    /**
     * Parameters are ignored, so the same call works whether or not the caller passes
     * parametersOf.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        // The arguments are resolved in order, so the first use case missing from the scope stops
        // construction with a Koin error before the later ones are fetched. Adding a dependency to
        // HomeViewModel needs a matching scope.get here, and that type must be resolvable in the
        // scope. Because every argument is named, reordering these lines does not change which use
        // case reaches which parameter.
        return HomeViewModel(
            featuredExpertsUseCase = scope.get<FeaturedExpertsUseCase>(),
            topCategoriesUseCase = scope.get<TopCategoriesUseCase>(),
            expertsUseCase = scope.get<ExpertsUseCase>(),
            expertByIdUseCase = scope.get<ExpertByIdUseCase>(),
            scheduledCallsGetUseCase = scope.get<ScheduledCallsGetUseCase>(),
            joinVideoCallUseCase = scope.get<JoinVideoCallUseCase>(),
            confirmVideoCallFromGuestUseCase = scope.get<ConfirmVideoCallFromGuestUseCase>(),
            confirmRescheduledVideoCallUseCase = scope.get<ConfirmRescheduledVideoCallUseCase>(),
            deviceInformationUseCase = scope.get<DeviceInformationUseCase>(),
            verifyAccountUseCase = scope.get<VerifyAccountUseCase>(),
            userDataUseCase = scope.get<UserDataUseCase>(),
            switchNotificationsUseCase = scope.get<SwitchNotificationsUseCase>(),
            expertAvailabilityUseCase = scope.get<ExpertAvailabilityUseCase>()
        )
    }
}
