/*
 * Koin definition that builds a CheckNetwork from the Context registered in Koin.
 */
package com.lanlenor.valuetainment.di

import android.content.Context
import com.lanlenor.valuetainment.base.CheckNetwork
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckNetworkDefinition : (Scope, ParametersHolder) -> CheckNetwork {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckNetwork {
        // A new CheckNetwork is created each time this runs.
        return CheckNetwork(scope.get<Context>())
    }
}
