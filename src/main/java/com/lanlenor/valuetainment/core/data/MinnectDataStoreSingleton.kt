/*
 * Lazily builds one JSON-file DataStore of MinnectStoreData and hands that same store to every
 * caller, on any thread.
 */
package com.lanlenor.valuetainment.core.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import kotlinx.serialization.json.Json

object MinnectDataStoreSingleton {

    private const val FILE_NAME = "minnect_store.json"

    @Volatile
    private var instance: DataStore<MinnectStoreData>? = null

    /**
     * DataStore allows one active instance per file, so every caller shares this one.
     */
    fun getInstance(context: Context): DataStore<MinnectStoreData> {
        return instance ?: synchronized(this) {
            // Checked again under the lock, so a thread that waited there reuses the first
            // thread's store; unknown JSON keys are skipped, not fatal.
            instance ?: DataStoreFactory.create(
                serializer = MinnectStoreSerializer(Json { ignoreUnknownKeys = true }),
                produceFile = { context.applicationContext.dataStoreFile(FILE_NAME) }
            ).also { instance = it }
        }
    }
}
