/*
 * Builds an AnnouncementViewModel for Koin: invoke takes the announcement use case and the media
 * upload controller from the resolving scope and ignores any parameters the caller passes.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.announcement.model.AnnouncementUseCase
import com.lanlenor.valuetainment.feature.announcements.AnnouncementViewModel
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of scope and parameters, the object has the shape of a Koin definition lambda.
 */
object AnnouncementViewModelDefinition :
    Function2<Scope, ParametersHolder, AnnouncementViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnnouncementViewModel {
        return AnnouncementViewModel(
            announcementUseCase = scope.get<AnnouncementUseCase>(),
            mediaUploadController = scope.get<MediaUploadController>()
        )
    }
}
