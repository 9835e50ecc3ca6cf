/*
 * Gives Koin the recipe for an AddGuestRepository by wrapping an AddGuestDataSource resolved from
 * the same container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.remote.AddGuestDataSource
import com.lanlenor.valuetainment.data.dashboard.experts.repository.AddGuestRepository
import com.lanlenor.valuetainment.data.dashboard.experts.repository.AddGuestRepositoryImp
import org.koin.core.definition.Definition

/**
 * Creation fails with a Koin resolution error if no AddGuestDataSource definition is registered.
 */
internal val AddGuestRepositoryDefinition: Definition<AddGuestRepository> = {
    AddGuestRepositoryImp(
        addGuestDataSource = get<AddGuestDataSource>()
    )
}
