/*
 * Serializable store value with a single Boolean flag that defaults to false.
 */
package com.lanlenor.valuetainment.core.data

import kotlinx.serialization.Serializable

@Serializable
data class MinnectStoreData(
    val isVoiceFeatureShown: Boolean = false,
)
