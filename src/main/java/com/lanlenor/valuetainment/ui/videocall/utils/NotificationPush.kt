/*
 * Parcelable push notification model with silent and with_sound flags and an optional extra-time
 * payload.
 */
package com.lanlenor.valuetainment.ui.videocall.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationPush(
    val silent : Boolean,
    val data : ExtraTimeNotificationPayload?,
    val with_sound : Boolean
) : Parcelable
