/*
 * Creates a TransactionHistoryViewModel for Koin, resolving its three dependencies from the scope
 * and ignoring the call parameters.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.transactionhistory.TransactionHistoryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionHistoryViewModelDefinition : (Scope, ParametersHolder) -> TransactionHistoryViewModel {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): TransactionHistoryViewModel {
        // Parameters that share a type would receive the same resolved definition.
        return TransactionHistoryViewModel(
            scope.get(), scope.get(), scope.get()
        )
    }
}
