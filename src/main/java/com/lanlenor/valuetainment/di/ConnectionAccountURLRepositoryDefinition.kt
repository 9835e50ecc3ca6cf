/*
 * Tells Koin to build a ConnectionAccountURLRepository around a ConnectAccountURLDataSource
 * resolved from the container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.stripe.remote.ConnectAccountURLDataSource
import com.lanlenor.valuetainment.data.stripe.repository.ConnectionAccountURLRepository
import com.lanlenor.valuetainment.data.stripe.repository.ConnectionAccountURLRepositoryImp
import org.koin.core.definition.Definition

/**
 * The repository type says "Connection" but the data source type says "Connect", so both names
 * must be kept exactly as written when editing. Resolution throws if the data source is absent.
 */
internal val ConnectionAccountURLRepositoryDefinition: Definition<ConnectionAccountURLRepository> =
    {
        ConnectionAccountURLRepositoryImp(
            connectionAccountURLDataSource = get<ConnectAccountURLDataSource>()
        )
    }
