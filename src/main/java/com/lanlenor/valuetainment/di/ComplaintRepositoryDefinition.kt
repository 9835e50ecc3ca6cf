/*
 * Creates the ComplaintRepository for repositoryModule as a ComplaintRepositoryImp over a
 * complaint data source taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.complaints.repository.ComplaintRepository
import com.lanlenor.valuetainment.data.complaints.repository.ComplaintRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComplaintRepositoryDefinition : (Scope, ParametersHolder) -> ComplaintRepository {
    /**
     * The data source is resolved by its declared type, and lookup parameters go unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ComplaintRepository =
        ComplaintRepositoryImp(
            complaintDataSource = scope.get()
        )
}
