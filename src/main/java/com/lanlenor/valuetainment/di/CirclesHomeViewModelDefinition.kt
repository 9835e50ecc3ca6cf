/*
 * Builds a CirclesHomeViewModel by pulling each of its eight collaborators from the Koin scope by
 * type, and takes nothing from the caller. The object implements Function2 over Scope and
 * ParametersHolder, which is the shape of a Koin definition lambda, so it can be handed to a
 * module in place of an inline block.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.domain.circles.GetAvailableCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.GetMyCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.GetMyWaitListUseCase
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless singleton, so one instance serves every resolution, while each invoke call returns a
 * newly constructed view model.
 */
internal object CirclesHomeViewModelDefinition :
        Function2<Scope, ParametersHolder, CirclesHomeViewModel> {
    /**
     * Arguments are resolved in the order written, and if any type has no definition in the scope,
     * Koin's get throws and no view model is made. The circlesMembersUseCase argument receives the
     * CircleMembersUseCase binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CirclesHomeViewModel =
        CirclesHomeViewModel(
            getAvailableCirclesUseCase = scope.get<GetAvailableCirclesUseCase>(),
            getMyCirclesUseCase = scope.get<GetMyCirclesUseCase>(),
            circlesMembersUseCase = scope.get<CircleMembersUseCase>(),
            repository = scope.get<CirclesRepository>(),
            preferences = scope.get<MinnectPreferences>(),
            getMyWaitListUseCase = scope.get<GetMyWaitListUseCase>(),
            circleMemberInfoUseCase = scope.get<CircleMemberInfoUseCase>(),
            subscriptionInfoUseCase = scope.get<SubscriptionInfoUseCase>()
        )
}
