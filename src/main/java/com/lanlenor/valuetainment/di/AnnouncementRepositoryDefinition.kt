/*
 * Supplies Koin with an AnnouncementRepository whose implementation reads through an
 * AnnouncementDataSource resolved from the container.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementDataSource
import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementRepository
import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementRepositoryImpl
import org.koin.core.definition.Definition

/**
 * Callers receive only the AnnouncementRepository interface, so the implementation can change
 * without touching them.
 */
internal val AnnouncementRepositoryDefinition: Definition<AnnouncementRepository> = {
    AnnouncementRepositoryImpl(
        remote = get<AnnouncementDataSource>()
    )
}
