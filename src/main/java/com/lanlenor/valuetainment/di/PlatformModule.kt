/*
 * Registers the app's platform singletons with Koin: JSON, notifications, media download and
 * upload, audio recording and playback, the Room database and its DAOs, analytics, badges, ads and
 * the WebSocket manager. Each dependency is looked up by type through get() when its entry is
 * first built, so declaration order inside the module does not matter. Each single is built once.
 * Entries flagged createdAtStart are instead built eagerly when Koin starts, and they pull in
 * their dependencies with them.
 */
package com.lanlenor.valuetainment.di

import android.content.Context
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.NotificationsManager
import com.lanlenor.valuetainment.core.AdvertisementHandler
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.typeconverter.RoomTypeConverter
import com.lanlenor.valuetainment.data.advertisement.repository.AdvertisementRepo
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.circles.WebSocketManager
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.ui.dashboard.PushNotificationReminder
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.amplituda.MinnectAmplituda
import com.lanlenor.valuetainment.voice.amplituda.db.MinnectDatabase
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.record.AndroidAudioRecorder
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val platform: Module =
  module {
    single { Gson() }

// Notifications
    single { NotificationsManager(androidContext()) }

    // Media Download Manager
    single {
      // The download service receives the same NotificationsManager instance registered just
      // above.
      MediaDownloadService(androidContext(), get<NotificationsManager>())
    }

    // Audio
    single { AudioPlaybackManager(androidContext()) }
    single {
      LocalStorageManager(
        androidContext(),
        get<MinnectAmplituda>(),
      )
    }
    // amplitudesDao is resolved from the Room database singleton, so creating MinnectAmplituda
    // also builds the database on first use.
    single {
      MinnectAmplituda(
        androidContext(),
        amplitudesDao = get(),
      )
    }
    single { AndroidAudioRecorder(androidContext()) }
    // Resolving this container pulls in the playback, download, storage, chat and amplitude
    // singletons together.
    single {
      AudioStateContainer(
        get<AudioPlaybackManager>(),
        get<MediaDownloadService>(),
        get<LocalStorageManager>(),
        get<ChatRepository>(),
        get<MinnectAmplituda>(),
      )
    }

    // Push Notifications
    single { PushNotificationReminder(androidContext()) }

    // Room DI
    single {
      // Room is given this converter instance instead of creating its own, so the converter keeps
      // the dependency Koin injected into it.
      val roomTypeConverter: RoomTypeConverter = get()
      val db =
        Room.databaseBuilder(
          androidContext(),
          MinnectDatabase::class.java,
          "com.kombea.valuetainment",
        )
          .addTypeConverter(roomTypeConverter)
          .fallbackToDestructiveMigration()
          .build()

      db
    }
    // Both DAOs come from the single database instance, so every consumer shares one database.
    single { get<MinnectDatabase>().amplitudesDao() }
    single { get<MinnectDatabase>().mediaUploadsDao() }

    single { RoomTypeConverter(get()) }

    // Analytics
    single(createdAtStart = true) {
      AnalyticsService(androidContext(), "YOUR_ANALYTICS_TOKEN")
    }

    // Media upload
    single(createdAtStart = true) {
      MediaUploadController(get<Context>(), get<MediaUploadsRepository>())
    }

    single(createdAtStart = true) {
      BadgesHandler()
    }

    single(createdAtStart = true) {
      AdvertisementHandler(get<AdvertisementRepo>())
    }

    // Built at startup so the socket manager exists before any screen asks for it.
    single(createdAtStart = true) {
      WebSocketManager(androidContext(), get<MinnectPreferences>())
    }
  }
