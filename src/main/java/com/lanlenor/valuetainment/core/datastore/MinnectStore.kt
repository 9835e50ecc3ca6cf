/*
 * Specializes BaseDataStore to MinnectStoreData and adds no members of its own.
 */
package com.lanlenor.valuetainment.core.datastore

import com.lanlenor.valuetainment.core.base.BaseDataStore
import com.lanlenor.valuetainment.core.data.MinnectStoreData

interface MinnectStore : BaseDataStore<MinnectStoreData>
