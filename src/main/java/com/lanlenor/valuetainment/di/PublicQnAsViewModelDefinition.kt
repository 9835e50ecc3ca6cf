/*
 * Builds a new PublicQnAsViewModel on each invocation from an optional String taken from the
 * definition parameters, plus nine dependencies resolved from the Koin scope. These are the same
 * nine types that IndividualHomeViewModelDefinition also requests.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.publicqnas.PublicQnAsViewModel
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicQnAsViewModelDefinition :
    Function2<Scope, ParametersHolder, PublicQnAsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PublicQnAsViewModel {
        // getOrNull yields null when the caller passes no String, so the constructor's first
        // parameter must be nullable. The String is matched by type rather than by position among
        // the parameters.
        return PublicQnAsViewModel(
            parameters.getOrNull<String>(),
            scope.get<PublicQnAsUseCase>(),
            scope.get<HomeRepository>(),
            scope.get<ChatRepository>(),
            scope.get<IncreasePublicQnAViewCountUseCase>(),
            scope.get<AudioStateContainer>(),
            scope.get<MediaDownloadService>(),
            scope.get<LocalStorageManager>(),
            scope.get<AnalyticsService>(),
            scope.get<MinnectPreferences>()
        )
    }
}
