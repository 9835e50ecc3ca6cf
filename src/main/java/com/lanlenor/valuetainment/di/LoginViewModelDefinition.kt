/*
 * Produces a LoginViewModel from the login use case, the user data use case and the preferences
 * store, all taken from the scope; caller parameters play no part.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.domain.LoginUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.feature.login.LoginViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
  /**
   * Passing null for both qualifier and parameters selects the unqualified binding of each type.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel = LoginViewModel(
        loginUseCase = scope.get<LoginUseCase>(null, null),
        userDataUseCase = scope.get<UserDataUseCase>(null, null),
        preferences = scope.get<MinnectPreferences>(null, null),
      )
}
