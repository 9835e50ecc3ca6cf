/*
 * Provides Koin with an ExpertsRepository that wraps an ExpertsRemoteDataSource resolved from the
 * same container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.remote.ExpertsRemoteDataSource
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepositoryImp
import org.koin.core.definition.Definition

/**
 * If ExpertsRemoteDataSource has no registered definition, Koin throws here rather than returning
 * a partly built repository.
 */
internal val ExpertsRepositoryDefinition: Definition<ExpertsRepository> = {
    ExpertsRepositoryImp(
        expertsRemoteDataSource = get<ExpertsRemoteDataSource>()
    )
}
