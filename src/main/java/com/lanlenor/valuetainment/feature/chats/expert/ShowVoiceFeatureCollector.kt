/*
 * Collector that turns each store snapshot into a boolean saying whether the voice feature still
 * needs showing.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.core.data.MinnectStoreData
import kotlinx.coroutines.flow.FlowCollector

internal class ShowVoiceFeatureCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<MinnectStoreData> {

    override suspend fun emit(value: MinnectStoreData) {
        collector.emit(!value.isVoiceFeatureShown)
    }
}
