/*
 * Describes to Koin how an EphemeralKeyRepository is built, passing an EphemeralKeyDataSource from
 * the container into EphemeralKeyRepositoryImp.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.stripe.remote.EphemeralKeyDataSource
import com.lanlenor.valuetainment.data.stripe.repository.EphemeralKeyRepository
import com.lanlenor.valuetainment.data.stripe.repository.EphemeralKeyRepositoryImp
import org.koin.core.definition.Definition

/**
 * The lambda runs whenever Koin creates an instance, and how often that happens depends on how the
 * module registers it.
 */
internal val EphemeralKeyRepositoryDefinition: Definition<EphemeralKeyRepository> = {
    EphemeralKeyRepositoryImp(
        ephemeralKeyDataSourceRemote = get<EphemeralKeyDataSource>()
    )
}
