/*
 * Tells Koin how to create a MediaUploadsRepository on top of a MediaUploadsDao instead of a
 * remote source.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.chat.local.MediaUploadsDao
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepositoryImpl
import org.koin.core.definition.Definition

/**
 * A MediaUploadsDao must be registered in Koin before this runs, or resolution throws.
 */
internal val MediaUploadsRepositoryDefinition: Definition<MediaUploadsRepository> = {
    MediaUploadsRepositoryImpl(mediaUploadsDao = get<MediaUploadsDao>())
}
