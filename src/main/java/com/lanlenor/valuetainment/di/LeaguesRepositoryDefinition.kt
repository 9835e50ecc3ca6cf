/*
 * Builds a LeaguesRepository for Koin, giving LeaguesRepositoryImpl a ServiceLeagues instance
 * resolved from the container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.leagues.remote.ServiceLeagues
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepositoryImpl
import org.koin.core.definition.Definition

/**
 * ServiceLeagues is injected directly here, with no separate data source layer between it and the
 * repository.
 */
internal val LeaguesRepositoryDefinition: Definition<LeaguesRepository> = {
    LeaguesRepositoryImpl(
        serviceLeagues = get<ServiceLeagues>()
    )
}
