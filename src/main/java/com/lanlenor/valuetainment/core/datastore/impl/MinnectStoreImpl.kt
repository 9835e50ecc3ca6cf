/*
 * Exposes a DataStore as a MinnectStore: reads pass its data flow straight through, and updates
 * run the caller's transform through DataStore's atomic updateData.
 */
package com.lanlenor.valuetainment.core.datastore.impl

import androidx.datastore.core.DataStore
import com.lanlenor.valuetainment.core.data.MinnectStoreData
import com.lanlenor.valuetainment.core.datastore.MinnectStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

internal class MinnectStoreImpl(
    private val dataStore: DataStore<MinnectStoreData>,
) : MinnectStore {
    override val data: Flow<MinnectStoreData> get() = dataStore.data

    override suspend fun update(transform: (MinnectStoreData) -> MinnectStoreData): MinnectStoreData {
        // Runs the write on the IO dispatcher and returns the value that updateData stored.
        return withContext(Dispatchers.IO) {
            dataStore.updateData(transform)
        }
    }
}
