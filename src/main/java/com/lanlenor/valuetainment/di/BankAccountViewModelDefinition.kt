/*
 * Produces a BankAccountViewModel whose only dependency, the connection account URL use case,
 * comes from the Koin scope. Injection parameters are accepted to fit the definition signature but
 * are never read.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.ConnectionAccountURLUseCase
import com.lanlenor.valuetainment.feature.bankaccount.BankAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankAccountViewModelDefinition :
    Function2<Scope, ParametersHolder, BankAccountViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BankAccountViewModel {
        return BankAccountViewModel(
            connectionAccountURLUseCase = scope.get<ConnectionAccountURLUseCase>()
        )
    }
}
