/*
 * Declares Koin singletons: a DataStore from a context-based factory, plus stores whose
 * constructor arguments are resolved by get() from this container.
 */
package com.lanlenor.valuetainment.di

import androidx.datastore.core.DataStore
import com.lanlenor.valuetainment.core.data.MinnectDataStoreSingleton
import com.lanlenor.valuetainment.core.data.MinnectStoreData
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.core.datastore.MinnectStore
import com.lanlenor.valuetainment.core.datastore.impl.MinnectStoreImpl
import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutDataSource
import com.lanlenor.valuetainment.feature.circles.WebSocketMessageDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Module/DataStore
 */
val dataStore = module {
    // Bound to the generic DataStore type so get() can resolve it; androidContext() needs Koin
    // started with an Android context.
    single<DataStore<MinnectStoreData>> {
        MinnectDataStoreSingleton.getInstance(
            androidContext()
        )
    }
    // Registered under the MinnectStore interface, so callers must request that type.
    single<MinnectStore> { MinnectStoreImpl(get()) }
    single {
        MinnectPreferences(get())
    }
    single {
        GuestCheckoutDataSource(get())
    }
    single { WebSocketMessageDataStore(get()) }
}
