/*
 * Builds a new GuestCheckoutViewModel on each invocation from three guestcheckout use cases and
 * MinnectPreferences, all resolved from the Koin scope, with no caller-supplied parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutAuthenticateUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestRegisterUseCase
import com.lanlenor.valuetainment.data.guestcheckout.repository.SubmitGCMessageUseCase
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuestCheckoutViewModelDefinition :
    Function2<Scope, ParametersHolder, GuestCheckoutViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GuestCheckoutViewModel {
        // The order must match the constructor: register, authenticate, submit, then preferences.
        // Each type is distinct, so a mismatch fails to compile.
        return GuestCheckoutViewModel(
            scope.get<GuestRegisterUseCase>(),
            scope.get<GuestCheckoutAuthenticateUseCase>(),
            scope.get<SubmitGCMessageUseCase>(),
            scope.get<MinnectPreferences>()
        )
    }
}
