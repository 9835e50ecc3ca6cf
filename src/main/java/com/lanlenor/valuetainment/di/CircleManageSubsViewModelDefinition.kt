/*
 * Creates CircleManageSubsViewModel for Koin from two use cases resolved in the scope, without
 * reading injection parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import com.lanlenor.valuetainment.domain.circles.subscriptions.GetSubscriptionPlansUseCase
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CircleManageSubsViewModelDefinition :
    Function2<Scope, ParametersHolder, CircleManageSubsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CircleManageSubsViewModel {
        // The subscriptionRenewalUseCase argument is filled with a GetSubscriptionPlansUseCase, so
        // renaming or retyping either side means checking this binding.
        return CircleManageSubsViewModel(
            subscriptionInfoUseCase = scope.get<SubscriptionInfoUseCase>(),
            subscriptionRenewalUseCase = scope.get<GetSubscriptionPlansUseCase>()
        )
    }
}
