/*
 * Lets Koin construct a CirclesRepository by handing CirclesRepositoryImpl a CirclesDataSource
 * resolved from the container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.datasource.CirclesDataSource
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepositoryImpl
import org.koin.core.definition.Definition

/**
 * Typed as the interface, so injection points ask for CirclesRepository, not the implementation
 * class.
 */
internal val CirclesRepositoryDefinition: Definition<CirclesRepository> = {
    CirclesRepositoryImpl(
        remote = get<CirclesDataSource>(),
    )
}
