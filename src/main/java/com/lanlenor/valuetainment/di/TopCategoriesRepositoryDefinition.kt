/*
 * Lets Koin create a TopCategoriesRepository, wiring a TopCategoriesRemoteDataSource from the
 * container into TopCategoryRepositoryImp.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.remote.TopCategoriesRemoteDataSource
import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoriesRepository
import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoryRepositoryImp
import org.koin.core.definition.Definition

/**
 * The implementation class is named TopCategoryRepositoryImp, in the singular, while the interface
 * it is exposed as is TopCategoriesRepository, in the plural.
 */
internal val TopCategoriesRepositoryDefinition: Definition<TopCategoriesRepository> = {
    TopCategoryRepositoryImp(
        topCategoriesRemoteDataSource = get<TopCategoriesRemoteDataSource>()
    )
}
