/*
 * Registers how Koin creates a CYOCRepository, wiring CYOCRepositoryImpl to a CYOCDataSource taken
 * from the container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.create_your_own_circle.datasource.CYOCDataSource
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepository
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepositoryImpl
import org.koin.core.definition.Definition

/**
 * The data source must already be registered in a loaded module, or this lambda throws when Koin
 * invokes it.
 */
internal val CYOCRepositoryDefinition: Definition<CYOCRepository> = {
    CYOCRepositoryImpl(
        remote = get<CYOCDataSource>(),
    )
}
