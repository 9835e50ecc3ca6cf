/*
 * Supplies Koin with a QuickQuestionsRepository implemented by QuickQuestionsRepositoryImp over a
 * QuickQuestionsDataSource resolved from the container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.quickQuestions.remote.QuickQuestionsDataSource
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepositoryImp
import org.koin.core.definition.Definition

/**
 * The constructor argument is named explicitly, so renaming the implementation's parameter breaks
 * this definition at compile time.
 */
internal val QuickQuestionsRepositoryDefinition: Definition<QuickQuestionsRepository> = {
    QuickQuestionsRepositoryImp(
        quickQuestionsDataSource = get<QuickQuestionsDataSource>()
    )
}
