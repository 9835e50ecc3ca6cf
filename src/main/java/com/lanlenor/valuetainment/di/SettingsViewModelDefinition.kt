/*
 * Creates the settings view model from the Koin scope using the analytics service, five domain use
 * cases and the media upload controller, all resolved by type at call time.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.DeleteAccountUseCase
import com.lanlenor.valuetainment.domain.SignOutUseCase
import com.lanlenor.valuetainment.domain.SwitchAccountUseCase
import com.lanlenor.valuetainment.domain.SwitchNotificationsUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.ui.dashboard.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel>
    {
  /**
   * AnalyticsService is the first constructor argument and MediaUploadController is the last. The
   * five use cases sit between them in the order shown.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel = SettingsViewModel(
      scope.get<AnalyticsService>(), scope.get<UserDataUseCase>(), scope.get<SignOutUseCase>(),
      scope.get<SwitchNotificationsUseCase>(), scope.get<SwitchAccountUseCase>(),
      scope.get<DeleteAccountUseCase>(), scope.get<MediaUploadController>())
}
