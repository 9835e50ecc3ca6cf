/*
 * Parcelize generates the Parcel code, so a Sender can travel in a Bundle; only lastSeen may be
 * null.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sender(
    val id: String,
    val externalIds: List<String>,
    val isOnline: Boolean,
    val lastSeen: String?
): Parcelable
