/*
 * Parcelable user record; all timestamps stay as unparsed strings, and only metadata, lastSeen and
 * deletedAt may be null.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CirclesUser(
    val externalIds: List<String>,
    val metadata: String?,
    val lastSeen: String?,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String?,
    val id: String,
    val isOnline: Boolean,
    val role: String
) : Parcelable
