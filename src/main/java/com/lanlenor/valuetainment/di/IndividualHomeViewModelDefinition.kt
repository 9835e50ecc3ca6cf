/*
 * Assembles a new IndividualHomeViewModel on each invocation from nineteen dependencies resolved
 * out of the Koin scope: repositories, use cases, a mapper, preferences, the voice playback,
 * download and storage types, analytics and BadgesHandler. No definition parameters are read, so
 * callers need not pass any. Every lookup runs eagerly before construction, so one missing
 * definition aborts the whole build.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.ExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoriesRepository
import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.domain.AutoCompleteUseCase
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.LocationsUseCase
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.individualhome.IndividualHomeViewModel
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndividualHomeViewModelDefinition :
    Function2<Scope, ParametersHolder, IndividualHomeViewModel>{
    override fun invoke(scope: Scope, parameters: ParametersHolder): IndividualHomeViewModel {
       // Keep each get in the same slot as its constructor parameter. Nine of these types are also
       // requested by PublicQnAsViewModelDefinition, and whether both view models receive the same
       // instances depends on how those types are registered in the scope.
       return IndividualHomeViewModel(
           scope.get<HomeRepository>(),
           scope.get<ChatRepository>(),
           scope.get<LeaguesRepository>(),
           scope.get<ExpertsUseCase>(),
           scope.get<AutoCompleteUseCase>(),
           scope.get<DeviceInformationUseCase>(),
           scope.get<TopCategoriesRepository>(),
           scope.get<ExpertEntityMapper>(),
           scope.get<MinnectPreferences>(),
           scope.get<AudioStateContainer>(),
           scope.get<MediaDownloadService>(),
           scope.get<LocalStorageManager>(),
           scope.get<AnalyticsService>(),
           scope.get<ExpertByIdUseCase>(),
           scope.get<UserDataUseCase>(),
           scope.get<IncreasePublicQnAViewCountUseCase>(),
           scope.get<BadgesHandler>(),
           scope.get<LocationsUseCase>(),
           scope.get<PublicQnAsUseCase>()
       )
    }
}
