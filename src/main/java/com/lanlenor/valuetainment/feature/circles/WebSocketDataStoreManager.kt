/*
 * Lazily builds one process-wide Preferences DataStore on a fixed file and returns that same
 * instance to every caller.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory

object WebSocketDataStoreManager {

    /**
     * Volatile so the instance written inside the lock is visible to threads reading outside it.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null

    fun getInstance(context: Context): DataStore<Preferences> {
        // The second null check inside the lock stops two threads from each creating a DataStore
        // for one file.
        return instance ?: synchronized(this) {
            instance ?: PreferenceDataStoreFactory.create(
                produceFile = { context.preferencesDataStoreFile("websocket_messages_data_store") }
            ).also { instance = it }
        }
    }
}
