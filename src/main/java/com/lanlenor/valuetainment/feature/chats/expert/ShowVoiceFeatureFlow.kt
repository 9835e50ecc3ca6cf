/*
 * Flow that emits true while the stored voice-feature-shown flag is false, inverting each upstream
 * store value through ShowVoiceFeatureCollector.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.core.data.MinnectStoreData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowVoiceFeatureFlow(private val upstream: Flow<MinnectStoreData>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowVoiceFeatureCollector(collector))
    }
}
