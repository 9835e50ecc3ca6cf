/*
 * Creates CircleMemberViewModel for Koin from CircleMembersUseCase and CircleMemberInfoUseCase
 * resolved in the scope. Any injection parameters are ignored.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.feature.chats.members.CircleMemberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CircleMemberViewModelDefinition :
    Function2<Scope, ParametersHolder, CircleMemberViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CircleMemberViewModel {
        // The constructor parameter is spelled circlesMembersUseCase, unlike its type name, so a
        // rename must match that spelling.
        return CircleMemberViewModel(
            circlesMembersUseCase = scope.get<CircleMembersUseCase>(),
            circleMemberInfoUseCase = scope.get<CircleMemberInfoUseCase>()
        )
    }
}
