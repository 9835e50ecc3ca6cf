/*
 * Parcelable holder of three nullable strings, so circle metadata can be passed in Android bundles
 * or intents.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleMetadata(
    val additionalProp1: String?,
    val additionalProp2: String?,
    val additionalProp3: String?,
) : Parcelable
