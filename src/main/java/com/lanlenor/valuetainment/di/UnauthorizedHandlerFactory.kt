/*
 * Creates a new UnauthorizedHandler on each call; because networkModule registers it as single,
 * the 401 interceptor and the rest of the app share one instance.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.UnauthorizedHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnauthorizedHandlerFactory: (Scope, ParametersHolder) -> UnauthorizedHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnauthorizedHandler {
        return UnauthorizedHandler()
    }
}
