/*
 * Returns a copy of the store data with its first constructor property set to true.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.core.data.MinnectStoreData

internal object DismissVoiceFeatureReducer : (MinnectStoreData) -> MinnectStoreData {
    override fun invoke(storeData: MinnectStoreData) =
        storeData.copy(true)
}
