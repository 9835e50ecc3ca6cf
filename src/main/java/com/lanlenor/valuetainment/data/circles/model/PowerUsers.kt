/*
 * Parcelable holder with one nullable data entry per role, so it can travel in a Parcel.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PowerUsers(
    val MODERATOR: ModeratorData?,
    val ADMIN: AdminData?,
    val HOST: HostData?,
    val OWNER: OwnerData?
): Parcelable
