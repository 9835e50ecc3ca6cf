/*
 * Creates the PublicQnAsRepository for repositoryModule as a PublicQnAsRepositoryImpl over a
 * public Q&A data source taken from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepository
import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicQnAsRepositoryDefinition : (Scope, ParametersHolder) -> PublicQnAsRepository {
    /**
     * The data source is resolved by its declared type, and parameters go unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): PublicQnAsRepository = PublicQnAsRepositoryImpl(
        publicQnADataSource = scope.get()
    )
}
