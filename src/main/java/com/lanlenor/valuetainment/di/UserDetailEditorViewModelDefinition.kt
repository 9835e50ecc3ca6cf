/*
 * Builds a UserDetailEditorViewModel around a single UserProfileUseCase obtained from the scope,
 * and reads nothing from the parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.userdetaileditor.UserDetailEditorViewModel
import com.lanlenor.valuetainment.domain.UserProfileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDetailEditorViewModelDefinition : Function2<Scope, ParametersHolder,
    UserDetailEditorViewModel> {
  /**
   * A new view model is constructed on each invocation.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): UserDetailEditorViewModel =
      UserDetailEditorViewModel(
        userProfileUseCase = scope.get<UserProfileUseCase>(null, null),
      )
}
