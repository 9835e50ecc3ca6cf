/*
 * Persists a single WebSocket message string in the shared Preferences DataStore and exposes it as
 * a Flow. saveMessage overwrites the stored value under one key, and getMessage streams the
 * current value followed by each later change.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WebSocketMessageDataStore(private val context: Context) {

    /**
     * Taken from the singleton so every instance of this class shares one DataStore.
     */
    private val dataStore: DataStore<Preferences> = WebSocketDataStoreManager.getInstance(context)

    // Define a key for the message
    private val messageKey = stringPreferencesKey("websocket_message_key")

    suspend fun saveMessage(message: String) {
        dataStore.edit { preferences ->
            preferences[messageKey] = message
        }
    }

    /**
     * Emits null until a message has been saved.
     */
    fun getMessage(): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[messageKey]
        }
    }
}
